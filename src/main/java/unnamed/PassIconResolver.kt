/*
 * Looks up a drawable named "ic_pass_" plus the icon id. For example, "card" gives ic_pass_card.
 * If the lookup fails and the flag is set, it falls back to ic_pass_key; otherwise it returns 0.
 */
package unnamed

import android.content.Context

class PassIconResolver {
    companion object {
        @JvmStatic
        fun getIconRes(context: Context, iconId: String?, defaultIfNotExists: Boolean): Int {
            val id = if (iconId != null) {
                context.resources.getIdentifier("ic_pass_" + iconId, "drawable", context.packageName)
            } else 0
            // getIdentifier returns 0 when no such drawable exists, and a null iconId also gives 0
            // here.
            if (id == 0 && defaultIfNotExists) {
                return context.resources.getIdentifier("ic_pass_key", "drawable", context.packageName)
            }
            return id
        }
    }
}
