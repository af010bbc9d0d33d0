/*
 * Sets a TextView's start compound drawable from a resource id and keeps the other three
 * drawables; id 0 clears it. Start means the right slot when the configuration's layout direction
 * is RTL and the left slot otherwise. The TextView extension function forwards to the helper.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources

object TextDrawableHelper {

    @JvmStatic
    fun setStartDrawableRes(textView: TextView, drawableRes: Int) {
        // 0 removes the start drawable
        val drawable: Drawable? = if (drawableRes == 0) {
            null
        } else AppCompatResources.getDrawable(textView.context, drawableRes)

        // compoundDrawables is ordered left, top, right, bottom, so index 2 is the right slot.
        val drawables = textView.compoundDrawables
        // Uses the resources configuration's direction, not the view's own resolved layout
        // direction.
        if (textView.context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawable, drawables[3])
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, drawables[1], drawables[2], drawables[3])
        }
    }

}

/**
 * Sets this TextView's start compound drawable from a drawable resource; 0 removes it.
 */
fun TextView.setStartDrawableRes(drawableRes: Int) = TextDrawableHelper.setStartDrawableRes(this, drawableRes)
