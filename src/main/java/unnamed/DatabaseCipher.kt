package unnamed

import com.cysavio.secureapp.data.source.local.db.security.BurglarInfoDao

/**
 * AppComponent's DatabaseCipher slot, built from the intruder-photo DAO it names DatabaseKey. Nothing in the app reads a member of it.
 */
class DatabaseCipher(private val databaseKey: BurglarInfoDao)
