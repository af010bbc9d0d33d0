package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

/**
 * Finds the drawable a folder's background name stands for: the drawable resource of that name.
 */
object BackgroundResolver {

    /**
     * [backgroundType] is a drawable resource name, e.g. "bg_folder_dots"; null, blank or an
     * unknown name gives null (no background drawable).
     */
    @JvmStatic
    fun resolve(context: Context, backgroundType: String?): Drawable? {
        if (backgroundType.isNullOrBlank()) {
            return null
        }
        val resId = context.resources.getIdentifier(backgroundType, "drawable", context.packageName)
        return if (resId == 0) null else AppCompatResources.getDrawable(context, resId)
    }
}
