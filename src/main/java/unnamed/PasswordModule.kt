/*
 * Builds the PasswordListPresenter from the interactors, scheduler and error parser the caller
 * supplies.
 */
package unnamed

import com.cysavio.securex.ui.password.list.PasswordListPresenter
import io.reactivex.rxjava3.core.Scheduler

/**
 * The password list screen.
 */
class PasswordModule {

    /**
     * Arguments reach the constructor by position, so any reordering here or in
     * PasswordListPresenter must keep the two lists aligned. Nothing is cached; each call makes a
     * new presenter.
     */
    fun providePasswordListPresenter(
            passwordInteractor: PasswordInteractor,
            premiumManager: SubscriptionInteractor,
            itemLimitChecker: SyncController,
            offerManager: OnboardingInteractor,
            uiScheduler: Scheduler,
            errorReporter: ErrorParser,
            cardInteractor: CardsInteractor,
            discountCardInteractor: DiscountCardInteractor,
            fileInteractor: ElementsInteractor,
            noteInteractor: NotesInteractor
    ): PasswordListPresenter = PasswordListPresenter(passwordInteractor, premiumManager, itemLimitChecker, offerManager, uiScheduler,
            errorReporter, cardInteractor, discountCardInteractor, fileInteractor, noteInteractor)
}
