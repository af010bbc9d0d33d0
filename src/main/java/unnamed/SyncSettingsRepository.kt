/*
 * Keeps the current sync settings in a BehaviorSubject seeded from the JSON stored in shared
 * preferences. Every value pushed into the subject, including the initial load, is written back to
 * preferences on the io scheduler. Callers therefore write through setCurrentItem and read from
 * memory.
 */
package unnamed

import android.content.Context
import android.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject

class SyncSettingsRepository(context : Context) : CurrentItemHolder {

    private val preferences = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
    private val settingsSubject = BehaviorSubject.create<SyncSettings>()

    init {
        settingsSubject.onNext(loadSyncSettings())

        // This subscription is never disposed, so it lasts as long as the subject, and it also
        // saves again the value just loaded.
        settingsSubject
            .observeOn(Schedulers.io())
            .subscribe {
                saveSyncSettings(it)
            }
    }

    private fun loadSyncSettings() : SyncSettings {
        val str = preferences.getString(PREF_SYNC_SETTINGS, null)
        return if(str != null) {
            try {
                Gson().fromJson(str, SyncSettings::class.java)
            } catch (e : JsonSyntaxException) {
                preferences.edit().remove(PREF_SYNC_SETTINGS).apply()
                SyncSettings(SyncSettings.SyncType.DISABLED)
            }
        } else {
            SyncSettings(SyncSettings.SyncType.DISABLED)
        }
    }

    private fun saveSyncSettings(syncSettings: SyncSettings) {
        val json = Gson().toJson(syncSettings)
        preferences.edit().putString(PREF_SYNC_SETTINGS, json).apply()
    }


    override fun getItemsFlow(): Observable<SyncSettings> {
        return settingsSubject
    }

    override fun getCurrentItem(): SyncSettings {
        // Reads the subject, so it reflects the latest value even before its save has run.
        return settingsSubject.value ?: loadSyncSettings()
    }

    override fun setCurrentItem(item: SyncSettings?) {
        // A null argument stores the disabled default rather than clearing the settings.
        settingsSubject.onNext(item
            ?: SyncSettings(SyncSettings.SyncType.DISABLED)
        )
    }

    override fun getCurrentItemLive(): BehaviorSubject<SyncSettings> {
        return settingsSubject
    }

    companion object {
        private const val PREF_SYNC_SETTINGS = "sync_settings"
    }
}
