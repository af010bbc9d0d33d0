/*
 * Stores SecuritySettings as one JSON row under a fixed key in the container database's metadata
 * table, converting through SecuritySettingsMapper in both directions.
 */
package unnamed

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.cysavio.secureapp.data.source.local.db.ContainerDatabase

class SecuritySettingsStore(
    appContext: Context,
    private val gson: Gson,
    private val securitySettingsMapper: SecuritySettingsMapper
) {
    private val database = ContainerDatabase.getInstance(appContext)

    /**
     * Malformed JSON causes the stored row to be deleted and null to be returned, so later loads
     * also return null until new settings are saved.
     */
    fun loadSecuritySettings(): SecuritySettings? {
        val entity = database.metadataDao().get(KEY)
        if (entity != null) {
            try {
                val settingsEntity = gson.fromJson(entity.value, SecuritySettingsEntity::class.java)
                return securitySettingsMapper.toDomain(settingsEntity)
            } catch (e: JsonSyntaxException) {
                database.metadataDao().remove(KEY)
            }
        }
        return null
    }

    /**
     * Saving null deletes the row. If the mapper gives no entity, the method returns early and the
     * stored row is left as it was.
     */
    fun saveSecuritySettings(mk: SecuritySettings?) {
        if (mk == null) {
            database.metadataDao().remove(KEY)
            return
        }
        val pk = securitySettingsMapper.toEntity(mk) ?: return
        val r = SearchKeyValue(KEY, gson.toJson(pk))
        database.metadataDao().put(r)
    }

    companion object {
        private const val KEY = "security_settings"
    }
}
