/*
 * Moxy view contract for a file list, where each strategy annotation decides whether the view
 * state keeps a command and replays it to a reattached view.
 */
package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

interface FileListView : MvpView {
    @StateStrategyType(SkipStrategy::class)
    fun showDialog(data: FileDialogData)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError(error: ErrorCommand)

    @StateStrategyType(ListUpdateStrategy::class)
    fun showList(items: List<FileListItem>)
}
