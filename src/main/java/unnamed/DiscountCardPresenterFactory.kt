/*
 * Builds the detail and edit presenters for one discount card. Each gets the supplied interactors,
 * UI scheduler and error parser, plus the card id given when the factory was created.
 */
package unnamed

import com.cysavio.secureapp.ui.discount_card.detail.DetailDiscountCardPresenter
import com.cysavio.secureapp.ui.discount_card.edit.EditDiscountCardPresenter
import io.reactivex.rxjava3.core.Scheduler

class DiscountCardPresenterFactory(private val cardId: String?) {

    /**
     * Requires a non-null cardId: the !! throws NullPointerException if the factory was created
     * with null.
     */
    fun createDetailPresenter(cardsInteractor: DiscountCardInteractor,
                              uiScheduler: Scheduler,
                              subscriptionInteractor: SubscriptionInteractor,
                              errorParser: ErrorParser) =
            DetailDiscountCardPresenter(cardsInteractor, subscriptionInteractor, uiScheduler, errorParser, cardId!!)

    /**
     * Passes cardId on as it is, even when it is null, unlike createDetailPresenter.
     */
    fun createEditPresenter(cardsInteractor: DiscountCardInteractor,
                            subscriptionInteractor: SubscriptionInteractor,
                            uiScheduler: Scheduler,
                            errorParser: ErrorParser) =
            EditDiscountCardPresenter(cardsInteractor, subscriptionInteractor, uiScheduler, errorParser, cardId)

}
