package unnamed

import android.content.Context

/**
 * Класс для получения ресурсного id для иконки по ее строковому идентификатору.
 */
object IconResolver2 {

    /**
     * Получить ресурсный id для иконки по ее строковому идентификатору.
     * [iconId] строковый идентификатор иконки, например, "ic_folder_default".
     */
    @JvmStatic
    fun getIconResId(context: Context, iconId: String?): Int {
        // getIdentifier returns 0 for an unknown name. A null or unknown iconId falls back to
        // ic_folder_default, and to 0 if that drawable is missing too.
        val iconResId = iconId?.let {
            context.resources.getIdentifier(iconId, "drawable", context.packageName)
        } ?: 0
        return if (iconResId == 0) {
            context.resources.getIdentifier("ic_folder_default", "drawable", context.packageName)
        } else {
            iconResId
        }
    }

}
