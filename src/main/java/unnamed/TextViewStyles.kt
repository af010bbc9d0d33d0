@file:JvmName("TextViewStyles")

package unnamed

import android.graphics.Typeface
import android.widget.TextView

/**
 * Applies a text style the remote settings give a label or button: BOLD or NORMAL weight of the
 * view's current font family.
 */
fun TextView.setTextStyle(style: TextStyle) {
    val typefaceStyle = if (style == TextStyle.BOLD) Typeface.BOLD else Typeface.NORMAL
    typeface = Typeface.create(typeface, typefaceStyle)
}

/**
 * Shows the string resource the remote settings name by key (its resource name); a key that
 * names no string leaves the view's text as it is.
 */
fun TextView.setTextKey(key: String) {
    val textId = resources.getIdentifier(key, "string", context.packageName)
    if (textId != 0) {
        setText(textId)
    }
}
