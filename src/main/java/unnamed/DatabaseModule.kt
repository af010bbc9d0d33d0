package unnamed

import android.content.Context
import com.cysavio.secureapp.data.source.local.db.security.BurglarInfoDao
import com.cysavio.secureapp.data.source.local.db.security.SecurityDatabase

/**
 * The security database (intruder photo records) and the DAO read from it.
 */
class DatabaseModule {

    fun provideSecurityDatabase(context: Context): SecurityDatabase = SecurityDatabaseFactory.createSecurityDatabase(context)

    fun provideDatabaseKey(securityDatabase: SecurityDatabase): BurglarInfoDao = securityDatabase.burglarInfoDao()
}
