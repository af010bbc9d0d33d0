package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate

/**
 * The app's light/dark theme: the choice is kept in the private "theme_preferences" file and
 * applied as AppCompat's night mode.
 */
class ThemeManager(context: Context) {

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE)

    fun isDarkTheme(): Boolean = preferences.getBoolean(KEY_DARK_THEME, false)

    /**
     * Switches to the other theme, stores it and applies it: started AppCompat activities are
     * recreated with it.
     */
    fun applyTheme() {
        val dark = !isDarkTheme()
        preferences.edit().putBoolean(KEY_DARK_THEME, dark).apply()
        AppCompatDelegate.setDefaultNightMode(
            if (dark) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
    }

    /**
     * Applies the stored choice as it is (the app's start).
     */
    fun applyStoredTheme() = AppCompatDelegate.setDefaultNightMode(
        if (isDarkTheme()) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
    )

    companion object {
        private const val PREFERENCES_FILE = "theme_preferences"
        private const val KEY_DARK_THEME = "dark_theme"
    }
}
