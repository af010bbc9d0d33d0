/*
 * Maps an icon id to a drawable resource id by name, optionally falling back to a default key
 * icon.
 */
package unnamed

import android.content.Context
import android.content.res.Resources

class IconResolver {

  companion object {

    @JvmStatic
    fun getIconResId(context: Context, iconId: String?, defaultIfNotExists: Boolean): Int {
      val resources: Resources = context.resources
      // For iconId "bank" the lookup is drawable ic_pass_bank; a null id or a name with no match
      // gives 0.
      val iconIdRes: Int = if (iconId != null) resources.getIdentifier(
          "ic_pass_$iconId",
          "drawable",
          context.packageName
      ) else 0
      return if (iconIdRes == 0 && defaultIfNotExists) {
         resources.getIdentifier(
            "ic_pass_key",
            "drawable",
            context.packageName
        )
      } else iconIdRes
    }
  }
}
