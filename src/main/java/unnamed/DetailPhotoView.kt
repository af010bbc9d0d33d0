package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.AddToEndSingleTagStrategy

interface DetailPhotoView: MvpView {
  /**
   * The three prepare_state commands share one tag so AddToEndSingleTagStrategy treats them as a
   * group.
   */
  @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "prepare_state")
  fun showPrepareState(progress: FileProgress)

  @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "prepare_state")
  fun hidePreparing()

  @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "prepare_state")
  fun hidePrepare()

  /**
   * Runs once and is not replayed when a view reattaches.
   */
  @StateStrategyType(OneExecutionStateStrategy::class)
  fun showItemDetails(item: Photo)

  /**
   * showDeleted and clearDeleted share the delete_state tag under AddToEndSingleTagStrategy.
   */
  @StateStrategyType(tag = "delete_state", value = AddToEndSingleTagStrategy::class)
  fun showDeleted()

  @StateStrategyType(tag = "delete_state", value = AddToEndSingleTagStrategy::class)
  fun clearDeleted()

  @StateStrategyType(OneExecutionStateStrategy::class)
  fun showTags(tags: List<String>)

  @StateStrategyType(OneExecutionStateStrategy::class)
  fun showItemProgress(item: Photo)

  /**
   * AddToEndSingleTagStrategy keeps only the last photo_state command, so a reattached view replays
   * just that one.
   */
  @StateStrategyType(tag = "photo_state", value = AddToEndSingleTagStrategy::class)
  fun showPhotos()

  /**
   * Dropped when no view is attached.
   */
  @StateStrategyType(SkipStrategy::class)
  fun showNextItem(item: Photo)

  @StateStrategyType(OneExecutionStateStrategy::class)
  fun showItemInfo(photo: Photo)

  @StateStrategyType(OneExecutionStateStrategy::class)
  fun hideLoading()

  @StateStrategyType(tag = "photo_state", value = AddToEndSingleTagStrategy::class)
  fun updatePhotoState(photo: Photo, remove: Boolean)

  @StateStrategyType(tag = "photo_state", value = AddToEndSingleTagStrategy::class)
  fun showPhoto(info: ErrorCommand)

  @StateStrategyType(OneExecutionStateStrategy::class)
  fun showImage(imageInfo: ErrorCommand)

  @StateStrategyType(OneExecutionStateStrategy::class)
  fun showSaveError()

  /*
   * DetailPhotoPresenter's names for the same commands. Each forwards to the method the
   * activity implements; DetailPhotoViewState records the forwarded command.
   */

  fun showProgress() = showPhotos()

  fun showLoadError(info: ErrorCommand) = showPhoto(info)

  fun showPreparing() = hidePrepare()

  fun showDeleteProgress() = showDeleted()

  fun hideDeleteProgress() = clearDeleted()

  fun showDeleteConfirmation(item: Photo) = showNextItem(item)

  fun showRenameDialog(item: Photo) = showItemDetails(item)

  fun showShareFilesDialog(paths: List<String>) = showTags(paths)

  fun showMoveScreen(item: Photo) = showItemProgress(item)

  fun showProperties(photo: Photo) = showItemInfo(photo)

  fun goBack() = showSaveError()

  fun showError(error: ErrorCommand) = showImage(error)

  fun showPremiumRequired() = hideLoading()
}
