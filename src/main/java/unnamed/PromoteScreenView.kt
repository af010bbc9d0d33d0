/*
 * Moxy view contract. Only the latest showData call is replayed to a reattached view. dismiss and
 * finish2 run once and are not replayed.
 */
package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface PromoteScreenView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showData(titleImageData: TitleImageData)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun dismiss()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun finish2()

}
