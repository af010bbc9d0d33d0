package unnamed

import android.view.View

/**
 * Click handling with a delay: a tap runs its action only after the given time, which lets the
 * pressed-state ripple play, and taps arriving while one is still pending are dropped.
 */
object ViewDelayUtil {

    /**
     * Replaces any click listener the view had. The action is posted on the view, so it is not
     * run while the view is detached (for example after its screen was closed).
     */
    @JvmStatic
    fun runAfterDelay(view: View, delay: Long, action: Runnable) {
        view.setOnClickListener(DelayedClickListener(delay, action))
    }

    private class DelayedClickListener(
        private val delay: Long,
        private val action: Runnable,
    ) : View.OnClickListener {

        private var pending = false

        override fun onClick(view: View) {
            if (pending) {
                return
            }
            pending = true
            view.postDelayed({
                pending = false
                action.run()
            }, delay)
        }
    }
}
