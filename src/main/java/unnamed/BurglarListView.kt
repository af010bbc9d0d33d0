/*
 * Declares the commands a presenter sends to a screen listing PhotoItem entries. Each annotation
 * chooses how Moxy's view state keeps the command and replays it.
 */
package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.AddToEndSingleTagStrategy

interface BurglarListView : MvpView {

    @StateStrategyType(ListUpdateStrategy::class)
    fun showBurglars(data: List<PhotoItem>)

    /**
     * showEmptyList, clearList, hideList and showMessage share the list_state tag, so the view
     * state keeps only the latest of these four. showError and showSuccess run once and are not
     * replayed.
     */
    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "list_state")
    fun showEmptyList()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError(error: ErrorCommand)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSuccess()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "list_state")
    fun clearList()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "list_state")
    fun hideList()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "list_state")
    fun showMessage(error: ErrorCommand)

}
