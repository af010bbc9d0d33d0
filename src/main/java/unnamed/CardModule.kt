/*
 * Builds the presenters of the bank card list, the currency choice and the discount card list,
 * plus the currency interactor the currency presenter needs. The module keeps no state of its own,
 * so each method depends only on its arguments and each call constructs a new object.
 */
package unnamed

import android.content.Context
import com.cysavio.secureapp.ui.card.currency.SelectCurrencyPresenter
import com.cysavio.secureapp.ui.card.list.CardListPresenter
import com.cysavio.secureapp.ui.discount_card.list.DiscountCardListPresenter
import io.reactivex.rxjava3.core.Scheduler

/**
 * The card screens: bank card list, currency choice and discount card list.
 */
class CardModule {

    /**
     * A new SelectCurrencyInteractor, built from the given Context, on each call.
     */
    fun provideCurrencyInteractor(context: Context): SelectCurrencyInteractor = SelectCurrencyInteractor(context)

    /**
     * The constructor receives premiumManager before itemLimitChecker, and fileInteractor before
     * discountCardInteractor, so its order differs from these parameters.
     */
    fun provideCardListPresenter(
            cardInteractor: CardsInteractor,
            itemLimitChecker: SyncController,
            premiumManager: SubscriptionInteractor,
            uiScheduler: Scheduler,
            errorReporter: ErrorParser,
            passwordInteractor: PasswordInteractor,
            discountCardInteractor: DiscountCardInteractor,
            fileInteractor: ElementsInteractor,
            noteInteractor: NotesInteractor
    ): CardListPresenter = CardListPresenter(cardInteractor, premiumManager, itemLimitChecker, uiScheduler, errorReporter,
            passwordInteractor, fileInteractor, discountCardInteractor, noteInteractor)

    /**
     * Passes its three arguments to the constructor in parameter order.
     */
    fun provideSelectCurrencyPresenter(currencyInteractor: SelectCurrencyInteractor, uiScheduler: Scheduler, errorReporter: ErrorParser): SelectCurrencyPresenter =
            SelectCurrencyPresenter(currencyInteractor, uiScheduler, errorReporter)

    /**
     * The constructor receives premiumManager second, ahead of itemLimitChecker and the other
     * interactors; the rest keep parameter order.
     */
    fun provideDiscountCardListPresenter(
            discountCardInteractor: DiscountCardInteractor,
            itemLimitChecker: SyncController,
            passwordInteractor: PasswordInteractor,
            cardInteractor: CardsInteractor,
            fileInteractor: ElementsInteractor,
            noteInteractor: NotesInteractor,
            premiumManager: SubscriptionInteractor,
            uiScheduler: Scheduler,
            errorReporter: ErrorParser
    ): DiscountCardListPresenter = DiscountCardListPresenter(discountCardInteractor, premiumManager, itemLimitChecker,
            passwordInteractor, cardInteractor, fileInteractor, noteInteractor, uiScheduler, errorReporter)
}
