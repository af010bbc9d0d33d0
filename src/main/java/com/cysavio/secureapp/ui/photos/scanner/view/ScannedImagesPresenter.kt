/*
 * Gives the view the interactor's scanned images once and passes corner edits and delete clicks
 * back to DocumentScannerInteractor, closing the screen when no images remain.
 */
package com.cysavio.secureapp.ui.photos.scanner.view

import com.cysavio.secureapp.ui.common.moxy.AppPresenter
import unnamed.BurglarInfoView
import unnamed.DocumentScannerInteractor
import unnamed.ErrorParser
import unnamed.ImageCorners
import io.reactivex.rxjava3.core.Scheduler

class ScannedImagesPresenter(
    private val documentScannerInteractor: DocumentScannerInteractor,
    scheduler: Scheduler,
    errorParser: ErrorParser,
) : AppPresenter<BurglarInfoView>(scheduler, errorParser) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showItems(documentScannerInteractor.getImages())
    }

    fun onImageCornersSelected(imageIndex: Int, corners: ImageCorners) {
        documentScannerInteractor.setImageCorners(imageIndex, corners)
    }

    /**
     * The count is read after setCurrentIndex. showCount makes the adapter report a removal at
     * index, and a count of zero makes the activity finish through showEmptyState.
     */
    fun onRemoveImageClicked(index: Int) {
        documentScannerInteractor.setCurrentIndex(index)
        viewState.showCount(index)

        if (documentScannerInteractor.getImageCount() == 0) {
            viewState.showEmptyState()
        }
    }

}
