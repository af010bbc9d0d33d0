/*
 * Declares each command the files vault list screen accepts, each with a Moxy strategy that
 * decides what a view attaching later is replayed. SkipStrategy methods reach only views attached
 * at the call and are never replayed; OneExecutionStateStrategy methods are queued and delivered
 * once; AddToEndSingleStrategy keeps only the latest call of that method. Methods sharing a tag
 * ("import_photo_state", "prepare_state", "list_state") replace each other, so only the last call
 * in each group is kept.
 */
package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The files vault list's view (PhotoListFragment), as PhotoListPresenter drives it.
 */
interface PhotoScreenView : MvpView {

    @StateStrategyType(SkipStrategy::class)
    fun showRenameFolderDialog(folder: FolderElement)

    @StateStrategyType(SkipStrategy::class)
    fun showChangeFolderColorScreen(folder: FolderElement)

    /**
     * Skipped, so a view attached later receives none of the selection changes made before it
     * attached.
     */
    @StateStrategyType(SkipStrategy::class)
    fun onItemSelected(item: FileItem, position: Int)

    /**
     * showImportPhotoProgress, showImportCount and startImport share this tag; for example,
     * startImport followed by showImportCount(3) leaves only the count queued.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "import_photo_state")
    fun showImportPhotoProgress(lastItem: FileProgress, preview: FileProgress)

    @StateStrategyType(SkipStrategy::class)
    fun setItemsSelected(selected: Boolean)

    @StateStrategyType(SkipStrategy::class)
    fun startSearchScreen()

    @StateStrategyType(SkipStrategy::class)
    fun launchMoveFilesScreen(items: Collection<FileItem>)

    @StateStrategyType(SkipStrategy::class)
    fun launchFolderScreen(folder: FolderElement)

    @StateStrategyType(SkipStrategy::class)
    fun startDetailPhotoScreen(photo: PhotoElement)

    @StateStrategyType(SkipStrategy::class)
    fun showPurchaseDialog(limit: Int)

    /**
     * A crop request made with no view attached runs when the next view attaches, once.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun startCropImageScreen(imagePath: String, adjustsWrap: Boolean)

    @StateStrategyType(SkipStrategy::class)
    fun showRenamePhotoDialog(photo: PhotoElement)

    @StateStrategyType(SkipStrategy::class)
    fun showMoveFileScreen(photo: PhotoElement)

    @StateStrategyType(SkipStrategy::class)
    fun showConfirmDeletePhotoDialog(items: Collection<FileItem>)

    @StateStrategyType(SkipStrategy::class)
    fun showConfirmDeleteFolderDialog(folder: FolderElement)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showShareFilesDialog(paths: List<String>)

    @StateStrategyType(SkipStrategy::class)
    fun showCreateFolderDialog()

    /**
     * Only the latest mode is replayed on each attach.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSelectionMode(mode: Int)

    @StateStrategyType(SkipStrategy::class)
    fun showImportPhotoDialog()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "import_photo_state")
    fun showImportCount(count: Int)

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "import_photo_state")
    fun startImport()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "prepare_state")
    fun showPrepareFinished()

    /**
     * Progress, start and finish share "prepare_state", so after showPrepareFinished a new view
     * gets only the finish.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "prepare_state")
    fun showPrepareProgress(last: FileProgress, photo: FileProgress)

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "prepare_state")
    fun showPrepareStarted()

    /**
     * setListState, hideList, showListError and clearList replace one another, while submitList is
     * kept separately, so a reattached view gets both the latest list and the latest list state.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "list_state")
    fun setListState(loading: Boolean, empty: Boolean)

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "list_state")
    fun hideList()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "list_state")
    fun showListError(info: ErrorCommand)

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "list_state")
    fun clearList()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun submitList(list: List<FileItem>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun closeScreen()

    /**
     * The latest call is replayed, including a null folder.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showFolderInfo(folder: FolderElement?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showHellLockDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorMessage(error: ErrorCommand)

    @StateStrategyType(SkipStrategy::class)
    fun onItemUnselected(item: FileItem, position: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showOrderType(type: SortOrder2)
}

/**
 * PhotoListPresenter and PhotoListFragment name the files-vault view PhotoListView2.
 */
typealias PhotoListView2 = PhotoScreenView
