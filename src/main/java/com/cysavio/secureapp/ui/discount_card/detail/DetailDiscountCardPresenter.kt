/*
 * Shows one stored discount card and lets the user delete it. onFirstViewAttach starts loadCard,
 * which subscribes to cardsInteractor.observeCard(id) on the UI scheduler, so every emitted card
 * passes through onCardLoaded to the view. reloadCard restarts that same subscription. Load and
 * delete subscriptions are kept both in fields and in disposables, and each new call hands the old
 * one to disposeAndRemove first.
 */
package com.cysavio.secureapp.ui.discount_card.detail

import com.cysavio.secureapp.ui.common.moxy.AppPresenter
import moxy.InjectViewState
import unnamed.DiscountCardInteractor
import unnamed.DetailDiscountCardView
import unnamed.DiscountCard
import unnamed.ErrorCommand
import unnamed.ErrorParser
import unnamed.ErrorType
import unnamed.SubscriptionInteractor
import unnamed.DisposableUtils
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import org.threeten.bp.LocalDateTime

@InjectViewState
class DetailDiscountCardPresenter(
    private val cardsInteractor: DiscountCardInteractor,
    private val subscriptionInteractor: SubscriptionInteractor,
    uiScheduler: Scheduler,
    errorParser: ErrorParser,
    private val id: String
) : AppPresenter<DetailDiscountCardView>(uiScheduler, errorParser) {

    private var loadDisposable: Disposable? = null
    private var deleteDisposable: Disposable? = null
    private lateinit var card: DiscountCard

    fun reloadCard() {
        loadCard()
    }

    private fun loadCard() {
        // The empty state is requested before each subscription; showDetails or an error call
        // follows once the stream answers.
        viewState.showEmptyState()
        DisposableUtils.disposeAndRemove(loadDisposable, disposables)
        loadDisposable = cardsInteractor.observeCard(id)
            .observeOn(uiScheduler)
            .subscribe(
                { card -> onCardLoaded(card) },
                { throwable -> handleLoadError(throwable) }
            )
        disposables.add(loadDisposable!!)
    }

    /**
     * The check reads the field before it is assigned below, so only the first card received sets
     * lastUsedTime and upserts it. Later emissions and loads from reloadCard skip this: a reload
     * after the card was shown leaves lastUsedTime unchanged.
     */
    private fun onCardLoaded(card: DiscountCard) {
        // The last-used time is stored only for the first load of the screen
        if (!this::card.isInitialized) {
            card.lastUsedTime = LocalDateTime.now()
            cardsInteractor.upsertCard(card).subscribeCompletableError(::onDefaultError)
        }
        this.card = card
        viewState.showDetails(card)
    }

    private fun handleLoadError(throwable: Throwable) {
        val errorCommand: ErrorCommand = errorParser.parse(throwable)
        if (errorCommand.type === ErrorType.NOT_FOUND) {
            closeScreen()
        } else {
            viewState.showLoadingState(errorCommand)
        }
    }

    fun deleteCard() {
        // onDeleted is called before the delete request runs, so it happens even when deletion
        // then fails and showDeleteError follows.
        viewState.onDeleted()
        DisposableUtils.disposeAndRemove(deleteDisposable, disposables)
        deleteDisposable = cardsInteractor.deleteCard(id)
            .observeOn(uiScheduler)
            .subscribe(
                { closeScreen() },
                { throwable -> showDeleteError(throwable) }
            )
        disposables.add(deleteDisposable!!)
    }

    private fun showDeleteError(throwable: Throwable) {
        val errorCommand = errorParser.parse(throwable)
        viewState.showItem(errorCommand)
    }

    private fun closeScreen() {
        viewState.showError()
    }

    /**
     * The card field is set only by onCardLoaded, so a click before the first load throws
     * UninitializedPropertyAccessException when it reaches showMessage.
     */
    fun onCardClicked() {
        if (subscriptionInteractor.isSubscriptionRequired()) {
            viewState.clearSelection()
            return
        }
        viewState.showMessage(card)
    }

    fun onDeleteClicked() {
        if (subscriptionInteractor.isSubscriptionRequired()) {
            viewState.clearSelection()
            return
        }
        viewState.showHint()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadCard()
    }

    private fun onDefaultError(throwable: Throwable) {
        val errorCommand = errorParser.parse(throwable)
        viewState.showItem(errorCommand)
    }
}
