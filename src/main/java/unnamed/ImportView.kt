/*
 * Moxy view contract for the photo import screen. Navigation, focus and general errors use
 * OneExecution, which delivers a command once and then drops it. Status commands share tags, so a
 * reattached view sees only the newest command of each group. For example, it sees one of
 * showSaving, onSaveFinished or showSaveError for saving.
 */
package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import moxy.viewstate.strategy.alias.Skip
import moxy.viewstate.strategy.AddToEndSingleTagStrategy

interface ImportView : MvpView {

  /**
   * OneExecution: the crop screen opens once and is not replayed.
   */
  @OneExecution
  fun showCropScreen(path: String)

  @OneExecution
  fun finishScreen(cardDeleted: Boolean)

  @OneExecution
  fun showPhoto(photo: DiscountCard)

  /**
   * Commands with equal tags (import_photo_state, save_state, delete_state, loading_state,
   * edit_mode_state) form one group per tag in AddToEndSingleTagStrategy.
   */
  @StateStrategyType(
    tag = "import_photo_state",
    value = AddToEndSingleTagStrategy::class
  )
  fun onImportFinished()

  @OneExecution
  fun focusName()

  @StateStrategyType(
    tag = "delete_state",
    value = AddToEndSingleTagStrategy::class
  )
  fun hideDeleting()

  @StateStrategyType(
    tag = "save_state",
    value = AddToEndSingleTagStrategy::class
  )
  fun onSaveFinished()

  @StateStrategyType(
    tag = "save_state",
    value = AddToEndSingleTagStrategy::class
  )
  /**
   * showSaving, onSaveFinished and showSaveError share save_state, so each new one evicts the
   * previous from the view state. After a failed save, a reattached view receives only
   * showSaveError.
   */
  fun showSaving()

  @StateStrategyType(
    tag = "loading_state",
    value = AddToEndSingleTagStrategy::class
  )
  fun showLoadingItem(photoDescription: DiscountCard)

  @StateStrategyType(
    tag = "save_state",
    value = AddToEndSingleTagStrategy::class
  )
  fun showSaveError(error: ErrorCommand)

  @OneExecution
  fun showGeneralError(error: ErrorCommand)

  /**
   * AddToEndSingle drops any earlier showSuccess and puts the latest one at the end of the queue.
   */
  @AddToEndSingle
  fun showSuccess()

  @StateStrategyType(
    tag = "delete_state",
    value = AddToEndSingleTagStrategy::class
  )
  /**
   * Paired with hideDeleting under delete_state, so whichever came last is the only delete command
   * replayed.
   */
  fun showDeleting()

  /**
   * Skip, so showImportPhotoMenu is outside the loading_state group used by showLoading and
   * showLoadingItem.
   */
  @Skip
  fun showImportPhotoMenu()

  @StateStrategyType(
    tag = "edit_mode_state",
    value = AddToEndSingleTagStrategy::class
  )
  /**
   * enterEditMode and exitEditMode replace each other, so the view state holds only the current
   * edit mode.
   */
  fun enterEditMode()

  @StateStrategyType(
    tag = "edit_mode_state",
    value = AddToEndSingleTagStrategy::class
  )
  fun exitEditMode()

  @OneExecution
  fun showDeletePhotoConfirmation()

  @StateStrategyType(
    tag = "loading_state",
    value = AddToEndSingleTagStrategy::class
  )
  fun showLoading()

  @StateStrategyType(
    tag = "loading_state",
    value = AddToEndSingleTagStrategy::class
  )
  fun showLoadingError(error: ErrorCommand)

  @StateStrategyType(
    tag = "import_photo_state",
    value = AddToEndSingleTagStrategy::class
  )
  fun showImported(filesProgress: FileProgress)
}
