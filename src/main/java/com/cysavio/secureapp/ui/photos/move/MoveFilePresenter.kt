/*
 * Loads the target folder list, leaving out the folder the files are in now, and runs moves and
 * folder creation for MoveFileActivity. setParentFolderId must be called before the first view
 * attaches, because loadItems filters by it then. The list stream is kept with addSubscription,
 * while each action uses retainSubscription. All results are observed on uiScheduler. Load
 * failures go to showMessage and action failures go to showError.
 */
package com.cysavio.secureapp.ui.photos.move

import com.cysavio.secureapp.ui.util.moxy.RxMvpPresenter
import moxy.InjectViewState
import unnamed.BurglarListView
import unnamed.ElementsInteractor
import unnamed.ErrorParser
import unnamed.FileItem
import unnamed.FolderElement
import io.reactivex.rxjava3.core.Scheduler

@InjectViewState
class MoveFilePresenter(
    private val filesInteractor: ElementsInteractor,
    private val uiScheduler: Scheduler,
    private val errorParser: ErrorParser
) : RxMvpPresenter<BurglarListView>() {

    /**
     * Null until the first list arrives; after that the progress state is no longer shown.
     */
    private var currentItems: List<FileItem>? = null

    private var parentFolderId: String? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadItems()
    }

    fun setParentFolderId(parentFolderId: String?) {
        this.parentFolderId = parentFolderId
    }

    fun moveFilesToFolder(folder: FolderElement, fileId: List<String>) {
        retainSubscription(
            filesInteractor.moveFiles(folder.idValue, fileId)
                .observeOn(uiScheduler)
                .subscribe(viewState::showSuccess, ::showError)
        )
    }

    /**
     * Success triggers no reload here; the list changes only if getFolders emits again.
     */
    fun createFolder(name: String) {
        retainSubscription(
            filesInteractor.addFolder(name, null)
                .observeOn(uiScheduler)
                .subscribe({}, ::showError)
        )
    }

    private fun loadItems() {
        if (currentItems == null) {
            viewState.clearList()
        }

        // The folder the files currently live in is not offered as a target
        val filteredItems = filesInteractor.getFolders().map { items ->
            items.filterNot { (it as FolderElement).idValue == parentFolderId }
        }

        // Each item is cast to FolderElement, so a non-folder item makes the map fail and the
        // error reaches showListError.
        addSubscription(
            filteredItems.observeOn(uiScheduler).subscribe(::displayItems, ::showListError)
        )
    }


    private fun displayItems(items: List<FileItem>) {
        currentItems = items
        viewState.showBurglars(items)

        // The items are handed to the adapter before choosing the state, so an empty list also
        // clears old rows.
        if (items.isEmpty()) {
            viewState.showEmptyList()
        } else {
            viewState.hideList()
        }
    }

    private fun showError(t: Throwable) {
        viewState.showError(errorParser.parse(t))
    }

    private fun showListError(t: Throwable) {
        viewState.showMessage(errorParser.parse(t))
    }
}
