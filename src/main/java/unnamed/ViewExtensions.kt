/*
 * Small Context, ImageView and activity helpers: theme attribute lookups, cross-faded image swaps,
 * toolbar setup with back navigation, and permission and color checks. The drawable setters all
 * funnel into crossFadeDrawable.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

/**
 * resolveRefs is true, so an attribute that points at another reference is followed through to the
 * final resource ID.
 */
fun Context.getThemeResourceId(@AttrRes attributeId: Int): Int {
    val outValue = TypedValue()
    theme.resolveAttribute(attributeId, outValue, true)
    return outValue.resourceId
}

fun Context.getThemeString(@AttrRes attributeId: Int): String {
    val textId = getThemeResourceId(attributeId)
    return getString(textId)
}

fun ImageView.crossFadeDrawable(drawable: Drawable, durationMillis: Int) {
    val currentDrawable = getDrawable()
    // With nothing to fade from, the new image is set immediately.
    if (currentDrawable == null) {
        setImageDrawable(drawable)
        return
    }

    val transitionDrawable = TransitionDrawable(arrayOf(currentDrawable, drawable))
    // With cross-fade on, the old layer fades out while the new one fades in, rather than the new
    // one being drawn over it.
    transitionDrawable.setCrossFadeEnabled(true)
    setImageDrawable(transitionDrawable)
    transitionDrawable.startTransition(durationMillis)
}

fun ImageView.setDrawableRes(@DrawableRes drawableRes: Int, durationMillis: Int) {
    val drawable = ContextCompat.getDrawable(context, drawableRes)!!
    this.crossFadeDrawable(drawable, durationMillis)
}

fun ImageView.setOptionalDrawableRes(@DrawableRes drawableRes: Int?, duration: Int) {
    // A null resource clears the image without animation.
    drawableRes?.apply {
        val drawable = ContextCompat.getDrawable(context, this)!!
        crossFadeDrawable(drawable, duration)
    } ?: setImageDrawable(null)
}

fun AppCompatActivity.setupToolbar(toolbar: Toolbar, actionbarInitializer: ActionBar.() -> Unit) {
    val app = this
    setSupportActionBar(toolbar)
    // The navigation icon acts as back, through onBackPressed.
    toolbar.setNavigationOnClickListener { view ->
        app.navigateBack(view)
    }
    // setSupportActionBar has just run, so supportActionBar is set before the initializer runs.
    val actionBar = supportActionBar!!
    actionbarInitializer.invoke(actionBar)
}

private fun AppCompatActivity.navigateBack(view: View) {
    onBackPressed()
}

fun Context.hasCameraPermission() =
    ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

fun Context.getCompatColor(@ColorRes color: Int): Int {
    return ContextCompat.getColor(this, color)
}
