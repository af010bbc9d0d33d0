/*
 * Defines a statistics screen that shows either an empty state or a chart of five Int and Float
 * pairs. AddToEndStrategy queues every call for replay to views that re-attach.
 */
package unnamed

import kotlin.Pair
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndStrategy::class)
interface StatisticsView : MvpView {

    fun showEmpty()

    fun showChart(
            sixLevelStatistic: Pair<Int, Float>,
            fivePlusLevelStatistic: Pair<Int, Float>,
            fourPlusLevelStatistic: Pair<Int, Float>,
            threePlusLevelStatistic: Pair<Int, Float>,
            twoPlusLevelStatistic: Pair<Int, Float>
    )
}
