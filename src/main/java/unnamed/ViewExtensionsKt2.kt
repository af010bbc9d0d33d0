package unnamed

import android.view.View

/**
 * Delegates to RecyclerViewUtil when animated; otherwise visibility changes at once.
 */
fun View.setVisibilityAnimated(visibility: Int, animated: Boolean) {
    if (animated) {
        RecyclerViewUtil.animateVisibility(this, visibility)
    } else {
        this.visibility = visibility
    }
}

/**
 * The callback runs only after ViewDelayUtil fires for this view.
 */
fun View.runDelayed(delay: Long, function: () -> Unit) {
    ViewDelayUtil.runAfterDelay(this, delay) {
        invokeDelayedCallback(function);
    }
}


fun View.runAfterShortDelay(function: () -> Unit) {
    // Fixed delay of 250 passed to runDelayed.
    runDelayed(250L, function);
}

/**
 * Same as view.runAfterShortDelay(function), for callers that pass the view.
 */
@JvmName("runAfterShortDelayOn")
fun runAfterShortDelay(view: View, function: () -> Unit) = view.runAfterShortDelay(function)


private fun invokeDelayedCallback(function: () -> Unit) {
    function.invoke()
}


/**
 * The callback runs on a long press of the view, through RecyclerViewUtil.setOnCopyClick.
 */
fun View.runAfterAnimation(function: () -> Unit) {
    RecyclerViewUtil.setOnCopyClick(this) {
        invokeAnimationCallback(function)
    }
}

private fun invokeAnimationCallback(function: () -> Unit) {
    function.invoke()
    }
