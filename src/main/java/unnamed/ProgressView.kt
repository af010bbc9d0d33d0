/*
 * Moxy view for a progress screen. setProgress keeps only its latest value in view state. Each
 * show and hide pair of save or analyze progress shares a tag, so the later call replaces the
 * earlier one and a reattached view gets the last state of each. All other commands run once and
 * are not replayed.
 */
package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import moxy.viewstate.strategy.AddToEndSingleTagStrategy

interface ProgressView : MvpView {

    @AddToEndSingle
    fun setProgress(progress: Int)

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "save_progress")
    fun showSaveProgress()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "save_progress")
    fun hideSaveProgress()


    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "analyze_progress")
    fun showAnalyzeProgress()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "analyze_progress")
    fun hideAnalyzeProgress()


    @OneExecution
    fun showCount(count: Int)

    @OneExecution
    fun showItem(item: CardSource)

    @OneExecution
    fun showTimestamp(timestamp: Long)

    @OneExecution
    fun showErrors(errors: MutableList<String>)

    @OneExecution
    fun close()

    @OneExecution
    fun showDetails(photo: CardSource)

    @OneExecution
    fun showSuccess()

}
