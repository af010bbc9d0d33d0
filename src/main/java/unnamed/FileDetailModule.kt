/*
 * Each provide method builds a new presenter for one detail screen, passing it the id fixed at
 * construction plus the dependencies the caller passes in, so every presenter made by one module
 * instance works on the same file.
 */
package unnamed

import com.cysavio.secureapp.ui.photos.detail.DetailPhotoPresenter
import com.cysavio.secureapp.ui.photos.document.DetailDocumentPresenter
import com.cysavio.secureapp.ui.photos.properties.FilePropertiesPresenter
import com.cysavio.secureapp.ui.photos.video.DetailVideoPresenter
import io.reactivex.rxjava3.core.Scheduler

/**
 * Holds the id of the file one detail screen shows and builds that screen's presenter.
 */
class FileDetailModule(private val id: String) {

    fun provideDetailDocumentPresenter(fileInteractor: ElementsInteractor, uiScheduler: Scheduler, premiumManager: SubscriptionInteractor, errorReporter: ErrorParser): DetailDocumentPresenter =
            DetailDocumentPresenter(id, fileInteractor, premiumManager, uiScheduler, errorReporter)

    /**
     * Unlike the document and video methods, this one takes premiumManager before uiScheduler; the
     * constructor call still passes them in the presenter's own order.
     */
    fun provideDetailPhotoPresenter(fileInteractor: ElementsInteractor, premiumManager: SubscriptionInteractor, uiScheduler: Scheduler, errorReporter: ErrorParser): DetailPhotoPresenter =
            DetailPhotoPresenter(id, fileInteractor, premiumManager, uiScheduler, errorReporter)

    fun provideDetailVideoPresenter(fileInteractor: ElementsInteractor, uiScheduler: Scheduler, premiumManager: SubscriptionInteractor, errorReporter: ErrorParser): DetailVideoPresenter =
            DetailVideoPresenter(id, fileInteractor, premiumManager, uiScheduler, errorReporter)

    /**
     * The properties presenter is built without a SubscriptionInteractor.
     */
    fun provideFilePropertiesPresenter(fileInteractor: ElementsInteractor, uiScheduler: Scheduler, errorReporter: ErrorParser): FilePropertiesPresenter =
            FilePropertiesPresenter(id, fileInteractor, uiScheduler, errorReporter)
}
