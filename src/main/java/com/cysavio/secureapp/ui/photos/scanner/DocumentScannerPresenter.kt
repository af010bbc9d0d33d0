package com.cysavio.secureapp.ui.photos.scanner

import com.cysavio.secureapp.ui.common.moxy.AppPresenter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import moxy.InjectViewState
import unnamed.CropImageSource
import unnamed.DocumentScannerInteractor
import unnamed.DocumentScannerView
import unnamed.ErrorParser
import unnamed.ExportFormat

/**
 * The document scanner: each page the camera writes to the scanner's directory (named by its
 * pick time) is added with its edges found, the pages can be reviewed, and saving them as a PDF or
 * as JPGs returns the files' paths. Leaving without saving deletes the pages.
 */
@InjectViewState
class DocumentScannerPresenter(
    private val documentScannerInteractor: DocumentScannerInteractor,
    uiScheduler: Scheduler,
    errorParser: ErrorParser
) : AppPresenter<DocumentScannerView>(uiScheduler, errorParser) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showProcessing(false)
        documentScannerInteractor.observeImages()
            .map { it.size }
            .subscribeObservable(viewState::showImageCount)
    }

    /**
     * The camera wrote a page to the file named [pickTime]. Its corners are found from the
     * picture; a page whose edges aren't found is kept whole.
     */
    fun onImageCaptured(pickTime: Long) {
        viewState.showProcessing(true)
        documentScannerInteractor.getScannedImage(pickTime)
            .flatMapCompletable(::detectCorners)
            .observeOn(uiScheduler)
            .doFinally { viewState.showProcessing(false) }
            .subscribeCompletable({}, ::showError)
    }

    private fun detectCorners(image: CropImageSource): Completable =
        Single.defer { documentScannerInteractor.detectCorners(image) }
            .doOnSuccess { corners ->
                val index = documentScannerInteractor.getImages().indexOf(image)
                if (index >= 0) {
                    documentScannerInteractor.setImageCorners(index, corners)
                }
            }
            .ignoreElement()
            .onErrorComplete()

    fun onReviewClicked() {
        if (documentScannerInteractor.getImageCount() > 0) {
            viewState.openScannedImages()
        }
    }

    fun onSaveClicked(format: ExportFormat) {
        if (documentScannerInteractor.getImageCount() == 0) {
            return
        }
        viewState.showProcessing(true)
        documentScannerInteractor.exportFiles(format)
            .observeOn(uiScheduler)
            .doFinally { viewState.showProcessing(false) }
            .subscribeMaybe({ paths ->
                clearImages()
                viewState.closeWithResult(paths)
            }, ::showError)
    }

    fun onCloseClicked() {
        documentScannerInteractor.release()
        clearImages()
        viewState.closeScreen()
    }

    private fun showError(error: Throwable) {
        viewState.showError(errorParser.parse(error))
    }

    /**
     * The pages belong to one scan: the list is emptied once they are saved or thrown away, so the
     * next scan starts without them.
     */
    private fun clearImages() {
        for (index in documentScannerInteractor.getImageCount() - 1 downTo 0) {
            documentScannerInteractor.setCurrentIndex(index)
        }
    }
}
