package unnamed

import android.content.Context
import io.reactivex.rxjava3.core.Observable

/**
 * The main screen's stored state: the last opened tab (1..5) in SharedPreferences, and whether
 * pull-to-refresh (a sync run) is enabled, i.e. whether a cloud sync is set up.
 */
class MainPreferences(context: Context, private val syncSettings: SyncSettingsRepository) {

    private val preferences = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** The last selected tab; the cards tab on first start or when the stored one is out of range. */
    fun getValue(): Int {
        val tab = preferences.getInt(KEY_LAST_TAB, DEFAULT_TAB)
        return if (tab in FIRST_TAB..LAST_TAB) tab else DEFAULT_TAB
    }

    fun setValue(value: Int) {
        if (value in FIRST_TAB..LAST_TAB) {
            preferences.edit().putInt(KEY_LAST_TAB, value).apply()
        }
    }

    /** True while a sync type other than DISABLED is chosen. */
    fun observeEnabled(): Observable<Boolean> =
        syncSettings.getItemsFlow()
            .map { it.type != SyncSettings.SyncType.DISABLED }
            .distinctUntilChanged()

    companion object {
        private const val PREFS_NAME = "main_preferences"
        private const val KEY_LAST_TAB = "last_tab"
        private const val FIRST_TAB = 1
        private const val LAST_TAB = 5
        private const val DEFAULT_TAB = FIRST_TAB
    }
}
