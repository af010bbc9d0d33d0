/*
 * Wires the document scanner by hand. A FileCache and a Scheduler build an ImageStoreImpl exposed
 * as ScanStorage, which feeds a DocumentScannerInteractor. Both presenters take that interactor
 * plus a UI scheduler and an ErrorParser.
 */
package unnamed

import com.cysavio.secureapp.ui.photos.scanner.DocumentScannerPresenter
import com.cysavio.secureapp.ui.photos.scanner.view.ScannedImagesPresenter
import io.reactivex.rxjava3.core.Scheduler

class DocumentScannerModule {

    fun provideInteractor(documentScannerRepository: ScanStorage): DocumentScannerInteractor {
        return DocumentScannerInteractor(documentScannerRepository)
    }

    /**
     * Call this before provideInteractor, which needs the ScanStorage it returns; callers see only
     * the interface, not ImageStoreImpl.
     */
    fun provideRepository(fileDataSource: FileCache, scheduler: Scheduler): ScanStorage {
        return ImageStoreImpl(fileDataSource, scheduler)
    }

    /**
     * Nothing is cached, so each call returns a new presenter, and passing both presenters the
     * same interactor is up to the caller.
     */
    fun providePresenter(documentScannerInteractor: DocumentScannerInteractor,
                         uiScheduler: Scheduler,
                         errorParser: ErrorParser
    ): DocumentScannerPresenter {
        return DocumentScannerPresenter(documentScannerInteractor, uiScheduler, errorParser)
    }

    fun provideScannedImagesPresenter(documentScannerInteractor: DocumentScannerInteractor,
                                      uiScheduler: Scheduler,
                                      errorParser: ErrorParser
    ): ScannedImagesPresenter {
        return ScannedImagesPresenter(documentScannerInteractor, uiScheduler, errorParser)
    }
}
