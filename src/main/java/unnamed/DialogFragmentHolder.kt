/*
 * Shows a DialogFragment of type T under a tag after a delay on the main thread, configuring it
 * with initializer first. Construction re-applies initializer to a dialog already held under the
 * tag. dismiss also cancels a show that is still waiting.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

class DialogFragmentHolder<T : DialogFragment> constructor (
        private val delayMillis: Long,
        private val fragmentManager: FragmentManager,
        private val tag: String?,
        private val initializer: T.() -> Unit,
) {

    constructor(
            fragmentManager: FragmentManager,
            tag: String?,
            customize: T.() -> Unit,
    ) : this(DEFAULT_DELAY, fragmentManager, tag, customize)

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Reconfigures a dialog the fragment manager still holds under tag, such as one restored after
     * the host was recreated.
     */
    init {
        findFragment()?.run(initializer)
    }

    companion object {

        private const val DEFAULT_DELAY = 200L

    }

    fun dismiss() {
        findFragment()?.dismissAllowingStateLoss()
        // Clearing pending callbacks cancels a delayed show, so a dialog dismissed within the
        // delay never appears.
        handler.removeCallbacksAndMessages(null)
    }

    fun show(fragment: T) {
        fragment.apply(initializer)

        // The dialog appears after delayMillis, which is 200 ms with the secondary constructor.
        handler.postDelayed(
                {
                    fragment.show(fragmentManager, tag)
                },
                delayMillis
        )
    }

    fun perform(block: T.() -> Unit) {
        findFragment()?.run(block)
    }

    /** Same as perform: applies block to the dialog shown under tag, if there is one. */
    fun update(block: T.() -> Unit) = perform(block)

    @Suppress("UNCHECKED_CAST")
    private fun findFragment(): T? {
        // The cast is unchecked, so whatever fragment sits under tag is treated as T.
        return fragmentManager.findFragmentByTag(tag) as T?
    }

}
