/*
 * Declares the commands a Moxy presenter sends to an actions screen. Each strategy annotation
 * tells the generated view state whether a command is replayed to a view that attaches later, and
 * the default methods at the end route other command names onto these.
 */
package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

interface ActionsView : MvpView {

    /**
     * Runs once on the attached view and is not replayed after it has run.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun closeScreen()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showTitle(title: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun selectItem(actionId: Long)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(command: ErrorCommand)

    /**
     * Nothing is stored, so items sent while no view is attached are lost.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showItems(adapterItem: BillingItem)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDetails(remoteSettings: RemoteSettings)

    /*
     * PromoScreenPresenter2's names for the same commands. Each forwards to the method the
     * activity implements; PromoScreenPresenter2ViewState records the forwarded command.
     */

    fun showLoading() = closeScreen()

    fun showSubscriptionPrice(price: String) = showTitle(price)

    fun showPromoteScree2RemainingSeconds(seconds: Long) = selectItem(seconds)

    fun applyRemoteSettings(remoteSettings: RemoteSettings) = showDetails(remoteSettings)

    fun startPurchase(item: BillingItem) = showItems(item)
}
