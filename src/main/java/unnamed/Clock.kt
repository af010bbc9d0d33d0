package unnamed

import android.content.Context
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.core.Single

/**
 * The app-side resources the editors pick from (AppComponent's SettingsRepository): the password
 * icons (drawables named ic_pass_<id>, resolved back by PassIconResolver), a random folder
 * colour for a new folder, and the colours and shirts of the colour screen.
 */
class Clock(private val context: Context) {

    /**
     * The ids of every ic_pass_ drawable, in name order.
     */
    fun icons(): Single<List<String>> = Single.fromCallable {
        R.drawable::class.java.fields
            .map { it.name }
            .filter { it.startsWith(ICON_PREFIX) }
            .map { it.removePrefix(ICON_PREFIX) }
            .sorted()
    }

    /**
     * One of the folder colours, picked at random, as "#RRGGBB".
     */
    fun randomId(): Single<String> = Single.fromCallable {
        FileIntentUtil.colorToHex(ContextCompat.getColor(context, FOLDER_COLORS.random()))
    }

    /**
     * The colours the colour screen offers (the colours named palette_*, in name order), as ARGB.
     */
    fun colors(): Single<List<Int>> = Single.fromCallable {
        R.color::class.java.fields
            .filter { it.name.startsWith(PALETTE_PREFIX) }
            .sortedBy { it.name }
            .map { ContextCompat.getColor(context, it.getInt(null)) }
    }

    /**
     * The shirts (background patterns) the colour screen offers: the name of every shirt_ drawable,
     * as BackgroundResolver resolves it, in name order.
     */
    fun shirts(): Single<List<String>> = Single.fromCallable {
        R.drawable::class.java.fields
            .map { it.name }
            .filter { it.startsWith(SHIRT_PREFIX) }
            .sorted()
    }

    companion object {
        private const val ICON_PREFIX = "ic_pass_"
        private const val PALETTE_PREFIX = "palette_"
        private const val SHIRT_PREFIX = "shirt_"

        private val FOLDER_COLORS = listOf(
            R.color.default_folder_color,
            R.color.folder_documents_color,
            R.color.folder_passports_color,
            R.color.folder_photos_color
        )
    }
}
