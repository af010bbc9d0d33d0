/*
 * Drives a photo and folder list screen through a Moxy view state: it loads the list, the current
 * folder and its sort order from ElementsInteractor, then pushes results to PhotoListView2 on
 * uiScheduler. User actions become either interactor calls or view commands, and many
 * dialog-opening actions first ask SubscriptionInteractor whether the app is locked. Uploads are
 * gated by an availability check that falls back to a purchase dialog. A LinkedHashSet of selected
 * items is shared state: while it is non-empty, taps toggle selection instead of opening items,
 * and several completions clear it. Share preparation and uploads each run in their own
 * CompositeDisposable, so either can be replaced or cancelled without touching the list
 * subscription.
 */
package com.cysavio.secureapp.ui.photos.list

import android.text.TextUtils
import com.cysavio.secureapp.ui.common.moxy.AppPresenter
import moxy.InjectViewState
import unnamed.DisposableUtils
import unnamed.ElementsInteractor
import unnamed.ErrorParser
import unnamed.FileItem
import unnamed.FileProgress
import unnamed.FolderElement
import unnamed.FolderType
import unnamed.ListUtils.asList
import unnamed.MediaType
import unnamed.OnboardingInteractor
import unnamed.PhotoElement
import unnamed.PhotoListView2
import unnamed.SortOrder2
import unnamed.SubscriptionInteractor
import unnamed.UploadType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Moxy builds the view state through PhotoListPresenter$$ViewStateProvider, which returns
 * PhotoScreenViewState. A null folderId means the top level: loadFolder then shows no folder info,
 * the empty state and loadAllPhotos branch on it, and openFile never sets the passport flag.
 */
@InjectViewState
class PhotoListPresenter(
    private val folderId: String?,
    private val filesInteractor: ElementsInteractor,
    private val subscriptionInteractor: SubscriptionInteractor,
    private val onboardStateInteractor: OnboardingInteractor,
    uiScheduler: Scheduler,
    errorParser: ErrorParser
) : AppPresenter<PhotoListView2>(uiScheduler, errorParser) {
    /**
     * Holds the share-preparation progress and path subscriptions. shareFiles clears it on entry,
     * so a new share cancels the previous one, and cancelLoading clears it on demand.
     */
    private val loadDisposables =
        CompositeDisposable()
    /**
     * Holds the upload progress and upload subscriptions; uploadFiles clears it on entry, so a new
     * upload disposes one still in flight.
     */
    private val saveDisposables =
        CompositeDisposable()
    /**
     * Keeps insertion order. The same set instance, not a copy, is returned by getSelectedItems
     * and passed to launchMoveFilesScreen, showConfirmDeletePhotoDialog and shareFiles.
     */
    private val selectedItems =
        LinkedHashSet<FileItem>()
    /**
     * The current list stream, disposed and replaced on each loadFiles so only one stream feeds
     * showPhotos.
     */
    private var listSubscription: Disposable? = null
    /**
     * Stays null until the first list emission. loadFiles clears the view only while it is null,
     * so a reload keeps the old rows until new data arrives.
     */
    private var items: List<FileItem>? = null
    private var folder: FolderElement? = null
    /**
     * Passed to getPhotos and used to pick the empty-state variant.
     */
    private var searchQuery: String? = null

    /**
     * Registering both composites with the base disposables ties their lifetime to the presenter.
     * CompositeDisposable.clear disposes the contents but leaves the composite reusable, which the
     * upload and share paths rely on.
     */
    init {
        disposables.add(loadDisposables)
        disposables.add(saveDisposables)
    }

    private fun showPhotos(items: List<FileItem>) {
        this.items = items
        viewState.submitList(items)
        // For an empty result the view gets two flags. For example, a search with no hits at the
        // top level gives setListState(true, false).
        if (items.isEmpty()) {
            val hasQuery = !TextUtils.isEmpty(searchQuery)
            val isFolder = folderId != null
            viewState.setListState(hasQuery, isFolder)
        } else {
            viewState.hideList()
        }
        // onboarding states in which the photos folder is opened right away
        if (onboardStateInteractor.state == 2 || onboardStateInteractor.state == 3 ||
            onboardStateInteractor.state == 7 ||
            onboardStateInteractor.state == 8
        ) {
            // Runs on every list emission, so while onboarding stays in one of these states, each
            // list update relaunches the first PHOTOS folder found. If there is no such folder,
            // nothing is launched.
            val folder = items.filterIsInstance<FolderElement>()
                .firstOrNull { it.folderType == FolderType.PHOTOS }
            if (folder != null) {
                viewState.launchFolderScreen(folder)
            }
        }
    }

    private fun clearSelection() {
        // Guarded so that calling this with nothing selected sends no view commands.
        // showSelectionMode(0) tells the view the selection count is zero.
        if (selectedItems.isNotEmpty()) {
            selectedItems.clear()
            viewState.showSelectionMode(0)
            viewState.setItemsSelected(false)
        }
    }

    /**
     * Prepares local paths for the given items and reports progress. The callback receives the
     * paths only on success, and errors go to onDefaultError.
     */
    private fun shareFiles(
        files: Collection<FileItem>,
        onPrepared: (paths: List<String>) -> Unit
    ) {
        // Clearing first disposes any earlier preparation and its progress stream before new
        // subjects are created.
        loadDisposables.clear()
        val fileProgressSubject = PublishSubject.create<FileProgress>()
        val totalProgressSubject = PublishSubject.create<FileProgress>()
        // combineLatest emits nothing until both subjects have emitted once. After that, each
        // emission from either one pairs the latest per-file value with the latest total value.
        val progress = Observable.combineLatest(
            fileProgressSubject,
            totalProgressSubject,
            ::Pair
        )
        loadDisposables.add(
            progress
                .observeOn(uiScheduler)
                .subscribe { states: Pair<FileProgress, FileProgress> ->
                    updateUploadStates(
                        states
                    )
                }
        )
        // doOnSubscribe shows the prepare indicator. doFinally hides it after success, after an
        // error, or after disposal through cancelLoading or a new share.
        val generatePaths = filesInteractor.getElementPaths(
            files,
            fileProgressSubject,
            totalProgressSubject
        )
            .observeOn(uiScheduler)
            .doOnSubscribe {
                this@PhotoListPresenter.onUploadStarted(
                    it
                )
            }
            .doFinally { this@PhotoListPresenter.onUploadFinished() }
        loadDisposables.add(
            generatePaths
                .subscribe({ paths: List<String> ->
                    onPrepared(
                        paths
                    )
                }) { error: Throwable -> this.onDefaultError(error) })
    }

    private fun uploadMedia(
        uris: List<String>,
        uploadType: UploadType?,
        mediaType: MediaType
    ) {
        // The check is sized by the number of items. For example, three URIs call
        // checkUploadAvailability(3).
        val disposable = subscriptionInteractor.checkUploadAvailability(uris.size)
            .observeOn(uiScheduler)
            .subscribe({
                onUploadAvailabilityChecked(uris, uploadType, mediaType, it)
            }) { error: Throwable ->
                this.onDefaultError(
                    error
                )
            }
        addSubscription(disposable)
    }

    private fun onUploadAvailabilityChecked(
        uris: List<String>,
        uploadType: UploadType?,
        mediaType: MediaType,
        canCreate: Boolean
    ) {
        // If the check refuses, nothing is uploaded and a purchase dialog for the current purchase
        // type is shown.
        if (canCreate) {
            uploadFiles(uris, uploadType, mediaType)
        } else {
            viewState.showPurchaseDialog(subscriptionInteractor.getPurchaseType())
        }
    }

    private fun uploadFiles(
        uris: List<String>,
        uploadType: UploadType?,
        mediaType: MediaType
    ) {
        saveDisposables.clear()
        val fileProgressSubject = PublishSubject.create<FileProgress>()
        val totalProgressSubject = PublishSubject.create<FileProgress>()
        // Same pairing as in shareFiles: first is the per-file progress, second is the total, and
        // the pair is routed to updateUploadProgress.
        val progress = Observable.combineLatest(
            fileProgressSubject,
            totalProgressSubject,
            ::Pair
        )
        saveDisposables.add(
            progress
                .observeOn(uiScheduler)
                .subscribe { progresses: Pair<FileProgress, FileProgress> ->
                    updateUploadProgress(
                        progresses
                    )
                }
        )
        // On subscribe the view shows how many items are being imported (uris.size). doFinally
        // calls startImport whether the upload succeeded, failed or was disposed.
        val uploadFiles = filesInteractor.uploadFiles(
            uris,
            folderId,
            uploadType,
            mediaType,
            fileProgressSubject,
            totalProgressSubject
        )
            .observeOn(uiScheduler)
            .doOnSubscribe { disposable: Disposable? ->
                onUploadCountShown(
                    uris,
                    disposable
                )
            }
            .doFinally { refreshAfterUpload() }
        saveDisposables.add(
            uploadFiles
                .subscribe({ onboardStateInteractor.advanceToStep3() }) { error: Throwable ->
                    onDefaultError(
                        error
                    )
                })
    }

    private fun toggleSelection(
        position: Int,
        item: FileItem,
        action: () -> Unit
    ) {
        // With no selection, a tap performs the open action, and clearSelection then does nothing
        // because the set is empty. With a selection, the tap toggles membership. For example, if
        // two items are selected and one is tapped again, it is removed and showSelectionMode(1)
        // follows.
        if (selectedItems.isEmpty()) {
            action()
            clearSelection()
        } else {
            if (selectedItems.contains(item)) {
                selectedItems.remove(item)
                viewState.onItemUnselected(item, position)
            } else {
                selectedItems.add(item)
                viewState.onItemSelected(item, position)
            }
            viewState.showSelectionMode(selectedItems.size)
        }
    }

    private fun loadFolder() {
        if (folderId == null) {
            viewState.showFolderInfo(null)
            return
        }
        // The third argument is the completion handler, so closeScreen runs when getFolder signals
        // completion. A loaded folder is stored for openFile's passport check.
        val disposable = filesInteractor.getFolder(folderId)
            .observeOn(uiScheduler)
            .subscribe({ folder: FolderElement -> setCurrentFolder(folder) }, {
                onDefaultError(it)
            }, viewState::closeScreen)
        addSubscription(disposable)
    }

    private fun setCurrentFolder(folder: FolderElement) {
        this.folder = folder
        viewState.showFolderInfo(folder)
    }

    private fun loadOrder() {
        // Order type is read per folderId, and a null folderId is passed through as is.
        val disposable = filesInteractor.getOrderType(folderId)
            .observeOn(uiScheduler)
            .subscribe(
                viewState::showOrderType, {
                    onDefaultError(it)
                })
        addSubscription(disposable)
    }

    private fun loadFiles() {
        if (items == null) {
            viewState.clearList()
        }
        // The previous list stream is disposed and dropped from disposables before resubscribing,
        // so repeated loads never stack up subscribers.
        DisposableUtils.disposeAndRemove(listSubscription, disposables)
        val disposable = filesInteractor.getPhotos(folderId, searchQuery)
            .observeOn(uiScheduler)
            .subscribe({ items: List<FileItem> ->
                showPhotos(
                    items
                )
            }) { error: Throwable ->
                onLoadError(
                    error
                )
            }
        // Kept so the next loadFiles call can hand it to DisposableUtils.disposeAndRemove.
        listSubscription = disposable
        // Also added to the base disposables so the stream ends with the presenter.
        disposables.add(disposable)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The list, folder and order loads each run independently, and their results can arrive in
        // any order.
        viewState.startImport()
        loadFiles()
        loadFolder()
        loadOrder()
    }

    private fun checkCanCreatePhotos(photosCount: Int) {
        val disposable = subscriptionInteractor.canCreatePhotos()
            .observeOn(uiScheduler)
            .subscribe({ canCreatePhotos: Boolean ->
                onCreateAvailabilityChecked(
                    canCreatePhotos
                )
            }) { error: Throwable ->
                onDefaultError(
                    error
                )
            }
        addSubscription(disposable)
    }

    private fun onCreateAvailabilityChecked(canCreatePhotos: Boolean) {
        // Chooses between the import dialog and the purchase dialog.
        if (canCreatePhotos) {

            viewState.showImportPhotoDialog()
        } else {
            viewState.showPurchaseDialog(subscriptionInteractor.getPurchaseType())
        }
    }

    fun showFolderDetails(folder: FolderElement) {
        if (subscriptionInteractor.isLocked()) {
            viewState.showHellLockDialog()
        } else {
            viewState.showChangeFolderColorScreen(folder)
        }
    }

    fun setFolderColor(
        selectedColorHex: String,
        shirt: String?,
        id: String
    ) {
        // Success is ignored here, and only errors reach the view.
        val disposable = filesInteractor.setFolderStyle(selectedColorHex, shirt, id)
            .observeOn(uiScheduler)
            .subscribe({}, {
                onDefaultError(it)
            })
        retainSubscription(disposable)
    }

    fun handleBackPress(): Boolean {
        // Returning true tells the caller that back was consumed to leave selection mode. False
        // lets the normal back handling run.
        if (selectedItems.isNotEmpty()) {
            clearSelection()
            return true
        }
        return false
    }

    fun loadAllPhotos() {
        clearSelection()
        // Decision order: locked shows the lock dialog, the top level asks for a new folder,
        // import permission shows the import dialog, and otherwise the total photo count is
        // fetched and narrowed to Int before the create check.
        if (subscriptionInteractor.isLocked()) {
            viewState.showHellLockDialog()
        } else if (folderId == null) {
            viewState.showCreateFolderDialog()
        } else {
            if (subscriptionInteractor.canImportPhotos()) {

                viewState.showImportPhotoDialog()
            } else {
                val disposable = filesInteractor.getAllPhotosCount()
                    .observeOn(uiScheduler)
                    .subscribe({ result: Long ->
                        checkCanCreatePhotos(
                            result.toInt()
                        )
                    }) { error: Throwable ->
                        onDefaultError(
                            error
                        )
                    }
                retainSubscription(disposable)
            }
        }
    }

    fun createFolder(name: String) {
        val disposable = filesInteractor.addFolder(name, folderId)
            .observeOn(uiScheduler)
            .subscribe({}, {
                onDefaultError(
                    it
                )
            })
        retainSubscription(disposable)
    }

    fun setOrder(orderType: SortOrder2) {
        val disposable = filesInteractor.setOrderType(folderId, orderType)
            .observeOn(uiScheduler)
            .subscribe({}) { onDefaultError(it) }
        retainSubscription(disposable)
    }

    fun deleteFolder(folderElement: FolderElement) {
        val disposable = filesInteractor.deleteFolder(folderElement)
            .observeOn(uiScheduler)
            .subscribe({}) { onDefaultError(it) }
        retainSubscription(disposable)
    }

    fun openFolder(folder: FolderElement) {
        if (subscriptionInteractor.isLocked()) {
            viewState.showHellLockDialog()
        } else {
            viewState.showConfirmDeleteFolderDialog(folder)
        }
    }

    fun openPhoto(photo: PhotoElement) {
        if (subscriptionInteractor.isLocked()) {
            viewState.showHellLockDialog()
        } else {
            viewState.showMoveFileScreen(photo)
        }
    }

    fun openFile(path: String) {
        // True only inside a folder whose loaded type is PASSPORTS. If folder has not loaded yet,
        // the elvis gives false.
        val passports = folderId != null
                && folder?.folderType?.isOneOf(FolderType.PASSPORTS) ?: false
        viewState.startCropImageScreen(path, passports)
    }

    fun editPhoto(photo: PhotoElement) {
        if (subscriptionInteractor.isLocked()) {
            viewState.showHellLockDialog()
        } else {
            viewState.showRenamePhotoDialog(photo)
        }
    }

    fun editFolder(folder: FolderElement) {
        if (subscriptionInteractor.isLocked()) {
            viewState.showHellLockDialog()
        } else {
            viewState.showRenameFolderDialog(folder)
        }
    }

    fun sharePhoto(photoElement: PhotoElement) {
        prepareSharingFiles(photoElement, viewState::showShareFilesDialog)
    }

    fun shareSelected() {
        if (subscriptionInteractor.isLocked()) {
            viewState.showHellLockDialog()
        } else {
            viewState.launchMoveFilesScreen(selectedItems)
            clearSelection()
        }
    }

    private fun prepareSharingFiles(photoElement: PhotoElement, onReady: (paths: List<String>) -> Unit) {
        shareFiles(asList(photoElement), onReady)
    }

    fun selectFolder(position: Int, folderElement: FolderElement) {
        // The lambda runs only when nothing is selected. Opening the PHOTOS folder also advances
        // onboarding from its start.
        toggleSelection(position, folderElement) {
            if (folderElement.folderType == FolderType.PHOTOS) {
                onboardStateInteractor.advanceFromStart()
            }
            viewState.launchFolderScreen(folderElement)
        }
    }

    fun selectItem(position: Int, folder: FileItem) {
        // Adds unconditionally. Re-adding a present item leaves the count unchanged, but
        // onItemSelected still fires.
        selectedItems.add(folder)
        viewState.showSelectionMode(selectedItems.size)
        viewState.onItemSelected(folder, position)
    }

    fun selectPhoto(position: Int, photoElement: PhotoElement) {
        toggleSelection(position, photoElement) {
            viewState.startDetailPhotoScreen(photoElement)
        }
    }

    fun exitSelectionMode() {
        clearSelection()
        viewState.startSearchScreen()
    }

    fun shareSelectedFiles() {
        // Passes the live selection, and onFilesForSharingPrepared clears it only after the share
        // dialog is shown.
        shareFiles(selectedItems) { paths: List<String> ->
            onFilesForSharingPrepared(paths)
        }
    }

    fun cancelLoading() {
        // Disposing here triggers the doFinally in shareFiles, so the prepare indicator is hidden.
        loadDisposables.clear()
    }

    fun deletePhotos(photoElement: Collection<FileItem>) {
        // On completion the selection is cleared, and errors use the default message path.
        filesInteractor.deleteElements(photoElement).subscribeCompletable(
            { this.onDeleteComplete() },
            { this.onDefaultError(it) })
    }

    fun showPhotoActions(photo: PhotoElement) {
        if (subscriptionInteractor.isLocked()) {
            viewState.showHellLockDialog()
        } else {
            viewState.showConfirmDeletePhotoDialog(asList(photo))
        }
    }

    fun renamePhoto(text: String, id: String) {
        val disposable = filesInteractor.editPhotoName(text, id)
            .observeOn(uiScheduler)
            .subscribe({}) {
                onDefaultError(
                    it
                )
            }
        retainSubscription(disposable)
    }

    fun renameFolder(text: String, id: String) {
        val disposable = filesInteractor.editFolderName(text, id)
            .observeOn(uiScheduler)
            .subscribe({}, {
                onDefaultError(
                    it
                )
            })
        retainSubscription(disposable)
    }

    fun showSelectedActions() {
        if (subscriptionInteractor.isLocked()) {
            viewState.showHellLockDialog()
        } else {
            viewState.showConfirmDeletePhotoDialog(selectedItems)
        }
    }

    fun uploadPaths(uriPaths: List<String>) {
        // Photos upload as UploadType.PHOTO with MediaType.IMAGE. Texts and videos pass a null
        // upload type, and uploadFromPath wraps one path with the caller's type.
        uploadMedia(uriPaths, UploadType.PHOTO, MediaType.IMAGE)
    }

    fun uploadTexts(uriPaths: List<String>) {
        uploadMedia(uriPaths, null, MediaType.TEXT)
    }

    fun uploadVideos(uriPaths: List<String>) {
        uploadMedia(uriPaths, null, MediaType.VIDEO)
    }

    fun uploadFromPath(path: String, type: UploadType) {
        uploadMedia(asList(path), type, MediaType.IMAGE)
    }

    fun getSelectedItems(): LinkedHashSet<FileItem> {
        return selectedItems
    }

    private fun onDefaultError(e: Throwable) {
        // Action errors become a general error message, while list load errors go to showListError
        // through onLoadError.
        val error = errorParser.parse(e)
        viewState.showErrorMessage(error)
    }

    private fun onDeleteComplete() {
        clearSelection()
    }

    private fun onLoadError(e: Throwable) {
        val error = errorParser.parse(e)
        viewState.showListError(error)
    }

    private fun onUploadStarted(disposable: Disposable?) {
        viewState.showPrepareStarted()
    }

    private fun onUploadFinished() {
        viewState.showPrepareFinished()
    }

    private fun onUploadCountShown(uris: List<String>, disposable: Disposable?) {
        viewState.showImportCount(uris.size)
    }

    private fun refreshAfterUpload() {
        viewState.startImport()
    }

    private fun updateUploadStates(progresses: Pair<FileProgress, FileProgress>) {
        // first is the per-file progress and second is the total, following the argument order
        // given to combineLatest.
        viewState.showPrepareProgress(
            progresses.first,
            progresses.second
        )
    }

    private fun updateUploadProgress(progresses: Pair<FileProgress, FileProgress>) {
        viewState.showImportPhotoProgress(
            progresses.first,
            progresses.second
        )
    }

    private fun onFilesForSharingPrepared(paths: List<String>) {
        // The dialog is shown before the selection is cleared, so the paths reflect what was
        // selected when sharing started.
        viewState.showShareFilesDialog(paths)
        clearSelection()
    }
}
