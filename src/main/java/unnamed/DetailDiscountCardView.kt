/*
 * Declares the commands a discount card screen receives, with Moxy strategies deciding which
 * commands are replayed to a reattached view.
 */
package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.OneExecution
import moxy.viewstate.strategy.alias.Skip
import moxy.viewstate.strategy.AddToEndSingleTagStrategy

interface DetailDiscountCardView : MvpView {

  /**
   * The three loading_state commands share one tag, which AddToEndSingleTagStrategy uses to group
   * them.
   */
  @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "loading_state")
  fun showEmptyState()

  @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "loading_state")
  fun showDetails(card: DiscountCard)

  @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "loading_state")
  fun showLoadingState(card: ErrorCommand)

  /**
   * Its own tag keeps the deletion result apart from the empty, details and loading states.
   */
  @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "delete_state")
  fun onDeleted()

  @OneExecution
  fun showMessage(command: DiscountCard)

  @OneExecution
  fun showItem(cardsInfo: ErrorCommand)

  @OneExecution
  fun showError()

  /**
   * Skip commands are not stored, so only a view that is attached when they are sent sees them.
   */
  @Skip
  fun showHint()

  @Skip
  fun clearSelection()
}
