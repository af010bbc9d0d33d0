package unnamed

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

/**
 * Feeds a view's touch events to a gesture detector that reports taps, scrolls and flings to the
 * listener.
 */
class GestureHelper(context: Context, listener: GestureDetector.OnGestureListener) {

    private val detector = GestureDetector(context, listener)

    /**
     * True when the listener consumed the event.
     */
    fun handleTouch(event: MotionEvent): Boolean = detector.onTouchEvent(event)
}
