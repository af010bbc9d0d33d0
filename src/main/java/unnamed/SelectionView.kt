/*
 * Moxy view contract for a selection screen: errors and going back run once, while showData keeps
 * only the latest data for a reattached view.
 */
package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface SelectionView : MvpView {
  @StateStrategyType(OneExecutionStateStrategy::class)
  fun showError(error: ErrorCommand)

  @StateStrategyType(AddToEndSingleStrategy::class)
  fun showData(items: PhotoElement)

  @StateStrategyType(OneExecutionStateStrategy::class)
  fun goBack()
}
