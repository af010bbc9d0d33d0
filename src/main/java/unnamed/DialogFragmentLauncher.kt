/*
 * Shows dialog fragments under one tag and runs the same customize block on each new dialog and on
 * a dialog already restored under that tag when the launcher is built.
 */
package unnamed

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

class DialogFragmentLauncher<T : DialogFragment>(
    private val fragmentManager: FragmentManager,
    private val tag: String,
    customize: T.() -> Unit
) {

    private val fragmentInitializer: T.() -> Unit = customize
    init {
        // Re-initialize a dialog that was restored by the fragment manager
        (fragmentManager.findFragmentByTag(tag) as? T)?.let {
            fragmentInitializer.invoke(it)
        }
    }

    /**
     * Customization runs before show, so its settings are in place when the transaction commits.
     */
    fun showFragment(fragment: T) {
        fragmentInitializer.invoke(fragment)
        fragment.show(fragmentManager, tag)
    }

    /** Same as showFragment. */
    fun show(fragment: T) = showFragment(fragment)
}
