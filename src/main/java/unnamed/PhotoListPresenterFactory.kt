/*
 * Holds a photo list folder id, which may be null, and builds a PhotoListPresenter from it plus
 * the interactors, scheduler and error parser passed in. provide only forwards to createPresenter
 * on the given instance, so every call returns a new presenter sharing the same folderId.
 */
package unnamed

import com.cysavio.secureapp.ui.photos.list.PhotoListPresenter
import io.reactivex.rxjava3.core.Scheduler

class PhotoListPresenterFactory(
    private val folderId: String?
) {

    fun createPresenter(
        filesInteractor: ElementsInteractor,
        subscriptionInteractor: SubscriptionInteractor,
        onboardStateInteractor: OnboardingInteractor,
        scheduler: Scheduler,
        errorParser: ErrorParser
    ): PhotoListPresenter = PhotoListPresenter(
        folderId,
        filesInteractor,
        subscriptionInteractor,
        onboardStateInteractor,
        scheduler,
        errorParser
    )

    companion object {
        /**
         * The Dagger-style provision AppComponent calls for PhotoListComponent's presenter.
         */
        @JvmStatic
        fun provide(
            module: PhotoListPresenterFactory,
            filesInteractor: ElementsInteractor,
            subscriptionInteractor: SubscriptionInteractor,
            onboardStateInteractor: OnboardingInteractor,
            scheduler: Scheduler,
            errorParser: ErrorParser
        ): PhotoListPresenter = module.createPresenter(filesInteractor, subscriptionInteractor, onboardStateInteractor, scheduler, errorParser)
    }
}
