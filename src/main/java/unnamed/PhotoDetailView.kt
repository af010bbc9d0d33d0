/*
 * Moxy view contract for the photo and video detail screen. The presenter issues these commands,
 * and Moxy's view state replays them to a reattached view according to each strategy. OneExecution
 * commands, such as errors, loading and one-off results, are delivered once and not replayed.
 * showPhotoRemoved uses SkipStrategy, so it is dropped unless a view is attached.
 * AddToEndSingleTag commands replace earlier commands with the same tag, so only the latest
 * delete, video or prepare state is kept.
 */
package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.AddToEndSingleTagStrategy

interface PhotoDetailView : MvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError(message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPhotoSaved(photoElement: PhotoElement)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPhotoOpened(photoElement: PhotoElement)

    @StateStrategyType(SkipStrategy::class)
    fun showPhotoRemoved(photoElement: PhotoElement)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPhotoDeleted(photoElement: PhotoElement)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideLoading()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showLoading()

    @StateStrategyType(tag = "delete_state", value = AddToEndSingleTagStrategy::class)
    fun showDeleteEnabled()

    @StateStrategyType(tag = "delete_state", value = AddToEndSingleTagStrategy::class)
    fun showDeleteDisabled()

    @StateStrategyType(tag = "video_state", value = AddToEndSingleTagStrategy::class)
    fun showVideoPhoto(photoElement: PhotoElement)

    /**
     * AddToEndSingleStrategy ignores the tag when replacing entries: it removes only an earlier
     * showVideo command, while a later tag-strategy command such as showVideoStarted removes this
     * one.
     */
    @StateStrategyType(tag = "video_state", value = AddToEndSingleStrategy::class)
    fun showVideo(videoData: VideoData)

    /**
     * One-shot and untagged, so it neither replaces nor is replaced by any video_state entry.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showVideoState(videoData: VideoData)

    @StateStrategyType(tag = "video_state", value = AddToEndSingleTagStrategy::class)
    fun showVideoStateReset()

    /**
     * Like showVideo, it replaces only an earlier showVideoHidden command on arrival.
     */
    @StateStrategyType(tag = "video_state", value = AddToEndSingleStrategy::class)
    fun showVideoHidden()

    @StateStrategyType(tag = "video_state", value = AddToEndSingleTagStrategy::class)
    fun showVideoStarted()

    @StateStrategyType(tag = "video_state", value = AddToEndSingleTagStrategy::class)
    fun showVideoFinished()

    @StateStrategyType(tag = "prepare_state", value = AddToEndSingleTagStrategy::class)
    fun showPrepareStarted()

    /**
     * Sharing the prepare_state tag, each progress update replaces the previous one, and
     * showPrepareFinished replaces the last update.
     */
    @StateStrategyType(tag = "prepare_state", value = AddToEndSingleTagStrategy::class)
    fun showPrepareProgress(fileProgress: FileProgress)

    @StateStrategyType(tag = "prepare_state", value = AddToEndSingleTagStrategy::class)
    fun showPrepareFinished()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    /*
     * DetailVideoPresenter's names for three of these commands. Each forwards to the method the
     * activity implements; PhotoDetailViewState records the forwarded command.
     */

    fun goBack() = hideLoading()

    /**
     * Forwarding to showDeleteDisabled puts this command in the delete_state slot, where the next
     * showDeleteEnabled replaces it.
     */
    fun showProgress() = showDeleteDisabled()

    /**
     * The path reaches the view as showError's message, delivered once and not replayed.
     */
    fun showShareFileDialog(path: String) = showError(path)
}
