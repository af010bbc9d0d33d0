/*
 * Moxy view: the last premium-button state is replayed on reattach, while dialog hiding is never
 * replayed.
 */
package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.Skip

interface SyncView : MvpView {

    @AddToEndSingle
    fun showPremiumButton(subscriptionEnabled: Boolean)

    @Skip
    fun hideSyncDialog()
}
