package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Commands a Moxy presenter sends to its view.
 */
interface LockDelayView : MvpView {

    /**
     * AddToEndSingle keeps only the latest call of each command and replays it when a view
     * reattaches.
     */
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showProgress(isVisible: Boolean)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showPage(index: Int)

    /**
     * OneExecution delivers a message once and never replays it.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showMessage(message: ErrorCommand)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun setButtonEnabled(isEnabled: Boolean)

}
