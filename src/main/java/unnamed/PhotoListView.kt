/*
 * Declares the photo list screen's Moxy view commands. The strategy on each method decides whether
 * Moxy stores the command and replays it when a view reattaches. One-execution commands are
 * delivered once and never replayed. Skip commands are dropped when no view is attached. Commands
 * that share a tag ("photo_state", "prepare_state", "delete_state") replace one another, so only
 * the most recent command of each group is replayed.
 */
package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.AddToEndSingleTagStrategy

interface PhotoListView : MvpView {

    /**
     * Not replayed, so a recreated view does not see a loading call made before it attached.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showLoading()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideProgress()

    /**
     * Only the latest title is kept and replayed.
     */
    @AddToEndSingle
    fun showTitle(title: String)

    /**
     * showEmptyState, showPhotoError and showPhotoAdded share this tag, so only the most recent of
     * the three is replayed.
     */
    @StateStrategyType(tag = "photo_state", value = AddToEndSingleTagStrategy::class)
    fun showEmptyState()

    @StateStrategyType(tag = "photo_state", value = AddToEndSingleTagStrategy::class)
    fun showPhotoError(photo: PhotoElement)

    @StateStrategyType(tag = "photo_state", value = AddToEndSingleTagStrategy::class)
    fun showPhotoAdded(errorCommand: ErrorCommand)

    /**
     * The prepare commands share one tag, so AddToEndSingleTagStrategy handles them as a group.
     */
    @StateStrategyType(tag = "prepare_state", value = AddToEndSingleTagStrategy::class)
    fun showPrepareProgress()

    @StateStrategyType(tag = "prepare_state", value = AddToEndSingleTagStrategy::class)
    fun showPrepareFolder(photo: FileProgress)

    @StateStrategyType(tag = "prepare_state", value = AddToEndSingleTagStrategy::class)
    fun hidePrepareProgress()

    /**
     * A later hideDeleteProgress replaces this command, so a reattached view shows progress only
     * while a delete is still running.
     */
    @StateStrategyType(tag = "delete_state", value = AddToEndSingleTagStrategy::class)
    fun showDeleteProgress()

    @StateStrategyType(tag = "delete_state", value = AddToEndSingleTagStrategy::class)
    fun hideDeleteProgress()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPhotoDetails(errorCommand: ErrorCommand)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDeleteResult(photo: PhotoElement)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showShareFilesDialog(options: List<String>)

    /**
     * Reaches only a view that is attached at the moment of the call; the command is not stored.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showSkippedError(photo: PhotoElement)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDeleteError(photo: PhotoElement)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showLoadError(photo: PhotoElement)

    /**
     * Closes the screen, for example after the document was deleted.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goBack()
}
