package unnamed

import android.content.Context
import androidx.room.Room
import com.cysavio.secureapp.data.source.local.db.security.SecurityDatabase

object SecurityDatabaseFactory {
    fun createSecurityDatabase(appContext : Context):SecurityDatabase{
        // Each call builds a new database instance over the "security_database" file.
        return Room.databaseBuilder(
            appContext,
            SecurityDatabase::class.java, "security_database"
        ).build()
    }
}
