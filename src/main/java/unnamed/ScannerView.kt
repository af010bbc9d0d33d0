/*
 * Moxy contract for a screen listing AppInfo items. Loading state and added items are kept in the
 * view state, while messages run once.
 */
package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface ScannerView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setLoading(loading: Boolean, refreshing: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(item: ErrorCommand)

    @StateStrategyType(ListUpdateStrategy::class)
    fun showItems(items: List<AppInfo>)

    /**
     * AddToEndSingleStrategy keeps only the latest addItem command, so reattaching replays just
     * the last item added.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun addItem(item: AppInfo)

}
