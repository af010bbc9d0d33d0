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
fun View.runDelayed(delay: Long, function: Producer<UnitObject>) {
    ViewDelayUtil.runAfterDelay(this, delay) {
        invokeDelayedCallback(function);
    }
}


fun View.runAfterShortDelay(function: Producer<UnitObject>) {
    // Fixed delay of 250 passed to runDelayed.
    runDelayed(250L, function);
}


private fun invokeDelayedCallback(function: Producer<UnitObject>) {
    function.invoke()
}


/**
 * The callback waits until RecyclerViewUtil reports the view's animation finished.
 */
fun View.runAfterAnimation(function: Producer<UnitObject>) {
    RecyclerViewUtil.doAfterAnimation(this) {
        invokeAnimationCallback(function)
    }
}

private fun invokeAnimationCallback(function: Producer<UnitObject>) {
    function.invoke()
    }
