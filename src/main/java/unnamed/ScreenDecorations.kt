package unnamed

import android.app.Activity

/**
 * The Kotlin screens' call for ScreenDecorator.apply at the end of onCreate: fits the content into
 * the window's system bars.
 */
fun Activity.injectSelf() = ScreenDecorator.apply(this)
