/*
 * Hosts a child container that starts with a PhotoListFragment and routes back presses through it.
 * Back goes first to the current child if it is a ProgressErrorView, then pops the child back
 * stack. It returns false only when neither step handles the press.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

class ScanTabFragment : Fragment(), ProgressErrorView {
    override fun onBackPressed(): Boolean {
        val photoListFragment =
            childFragmentManager.findFragmentById(R.id.scan_tab_container) as? ProgressErrorView
        return if (photoListFragment?.onBackPressed() == true) {
            true
        } else {
            if (childFragmentManager.backStackEntryCount > 0) {
                childFragmentManager.popBackStack()
                true
            } else {
                false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adding the child only on first creation avoids a duplicate, because the child fragment
        // manager restores its fragments after recreation.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(
                R.id.scan_tab_container, PhotoListFragment()
            ).commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_scan_tab, container, false)
}
