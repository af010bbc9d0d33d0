package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.AddToEndSingleTagStrategy

interface PhotoListView: MvpView {
  /**
   * The three prepare_state commands share one tag so the ListStateTag strategy treats them as a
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
   * showDeleted and clearDeleted share the delete_state tag under ListStateTag.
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
   * AddToEndSingleStrategy keeps only the last photo_state command, so a reattached view replays
   * just that one.
   */
  @StateStrategyType(tag = "photo_state", value = AddToEndSingleStrategy::class)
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

  @StateStrategyType(tag = "photo_state", value = AddToEndSingleStrategy::class)
  fun updatePhotoState(photo: Photo, remove: Boolean)

  @StateStrategyType(tag = "photo_state", value = AddToEndSingleStrategy::class)
  fun showPhoto(info: ErrorCommand)

  @StateStrategyType(OneExecutionStateStrategy::class)
  fun showImage(imageInfo: ErrorCommand)

  @StateStrategyType(OneExecutionStateStrategy::class)
  fun showSaveError()
}
