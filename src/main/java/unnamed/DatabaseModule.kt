package unnamed

import android.content.Context
import com.cysavio.secureapp.data.source.local.db.ContainerDatabase
import com.cysavio.secureapp.data.source.local.db.security.BurglarInfoDao
import com.cysavio.secureapp.data.source.local.db.security.SecurityDatabase

/**
 * The file-sync task store over the container database, and the security database (intruder
 * photo records) with the DAO read from it.
 */
class DatabaseModule {

    fun provideContainerDao(containerDatabase: ContainerDatabase): FileTaskRepository = FileTaskStore(containerDatabase)

    fun provideLocalStorage(containerDao: FileTaskRepository): FileSelectionStore<String> = FileTaskManager(containerDao)

    fun provideSecurityDatabase(context: Context): SecurityDatabase = SecurityDatabaseFactory.createSecurityDatabase(context)

    fun provideDatabaseKey(securityDatabase: SecurityDatabase): BurglarInfoDao = securityDatabase.burglarInfoDao()

    fun provideDatabaseCipher(databaseKey: BurglarInfoDao): DatabaseCipher = DatabaseCipher(databaseKey)
}
