/*
 * Builds the detail and edit presenters of one bank card. Each gets the card id fixed when this
 * module was made, so both screens from one module instance work on the same card.
 */
package unnamed

import com.cysavio.secureapp.ui.card.detail.DetailCardPresenter
import com.cysavio.secureapp.ui.card.edit.EditCardPresenter
import io.reactivex.rxjava3.core.Scheduler

/**
 * Holds the id of the bank card a detail or edit screen shows (null for a new card).
 */
class CardDetailModule(private val cardId: String?) {

    /**
     * The id goes last. uiScheduler is passed after premiumManager, not in parameter order.
     */
    fun provideDetailCardPresenter(cardInteractor: CardsInteractor, uiScheduler: Scheduler, premiumManager: SubscriptionInteractor, errorReporter: ErrorParser): DetailCardPresenter =
            DetailCardPresenter(cardInteractor, premiumManager, uiScheduler, errorReporter, cardId)

    /**
     * Each call builds a new EditCardPresenter, and a null id reaches it unchanged.
     */
    fun provideEditCardPresenter(
            cardInteractor: CardsInteractor,
            premiumManager: SubscriptionInteractor,
            offerManager: OnboardingInteractor,
            uiScheduler: Scheduler,
            errorReporter: ErrorParser
    ): EditCardPresenter = EditCardPresenter(cardInteractor, premiumManager, offerManager, uiScheduler, errorReporter, cardId)
}
