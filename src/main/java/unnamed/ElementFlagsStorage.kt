/*
 * Keeps the eraseData flag in the private elementFlags preferences file; it reads false until it
 * is set.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

class ElementFlagsStorage(
    context: Context
) {

    companion object {
        private const val ERASE_DATA_KEY = "eraseData"
    }

    private val preferences: SharedPreferences = context.getSharedPreferences(
        "elementFlags",
        Context.MODE_PRIVATE
    )

    /**
     * Writes use apply, so they are saved in the background.
     */
    var eraseData: Boolean
        get() = preferences.getBoolean(ERASE_DATA_KEY, false)
        set(value) = preferences.edit().putBoolean(ERASE_DATA_KEY, value).apply()

}
