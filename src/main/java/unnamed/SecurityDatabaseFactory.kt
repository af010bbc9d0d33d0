package unnamed

import android.content.Context
import androidx.room.Room
import dagger.internal.Factory
import javax.inject.Provider
import com.cysavio.secureapp.data.source.local.db.security.SecurityDatabase

object SecurityDatabaseFactory {
    fun createSecurityDatabase(appContext : Context):SecurityDatabase{
        // Each call builds a new database instance over the "security_database" file.
        return Room.databaseBuilder(
            appContext,
            SecurityDatabase::class.java, "security_database"
        ).build()
    }

    /**
     * The Dagger-style factory AppComponent wires: DatabaseModule builds the database from the
     * Context on each get().
     */
    @JvmStatic
    fun create(module: DatabaseModule, contextProvider: Provider<Context>): Factory<SecurityDatabase> =
        Factory { module.provideSecurityDatabase(contextProvider.get()) }
}
