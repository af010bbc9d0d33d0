/*
 * Loads one card by id, keeps it, and drives DetailCardView through loading, shown, error, copy,
 * share, edit and delete states. Work runs as RxJava subscriptions observed on the injected
 * scheduler and tracked in one CompositeDisposable, which onDestroy clears. Edit and delete first
 * ask SubscriptionInteractor whether the feature is locked. Two flags, numberVisible and
 * secretVisible, start false; they are pushed to the view on first attach and after each toggle.
 */
package com.cysavio.secureapp.ui.card.detail;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import unnamed.Card;
import unnamed.DisposableUtils;
import unnamed.DetailCardView;
import unnamed.ErrorType;
import unnamed.ErrorCommand;
import unnamed.ErrorParser;
import unnamed.CardsInteractor;
import unnamed.SubscriptionInteractor;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

@InjectViewState
public class DetailCardPresenter extends MvpPresenter<DetailCardView> {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private final ErrorParser errorMapper;
    private final String cardId;
    private final SubscriptionInteractor lockChecker;

    private boolean numberVisible = false;
    private boolean secretVisible = false;

    /**
     * Null until the first successful load; actions that read it need a loaded card, and
     * showCardQr enforces this through checkCardLoaded.
     */
    private Card card;

    /**
     * Each handle keeps only the latest request, so a new load or delete can hand the previous one
     * to disposeAndRemove first.
     */
    private Disposable loadDisposable;
    private Disposable deleteDisposable;

    private final CardsInteractor cardRepository;
    private final Scheduler scheduler;

    public DetailCardPresenter(final CardsInteractor cardRepository, final SubscriptionInteractor lockChecker, final Scheduler scheduler, final ErrorParser errorMapper, final String cardId) {
        this.cardRepository = cardRepository;
        this.lockChecker = lockChecker;
        this.scheduler = scheduler;
        this.errorMapper = errorMapper;
        this.cardId = cardId;
    }

    private void checkCardLoaded() {
        if (card == null) {
            throw new IllegalStateException("try perform action -> card is null. Wrong view state?");
        }
    }

    private void onDeleteFailed(final Throwable e) {
        final ErrorCommand info = errorMapper.parse(e);
        getViewState().showError(info);
    }

    private void onLoadFailed(final Throwable e) {
        final ErrorCommand info = errorMapper.parse(e);
        // A NOT_FOUND error closes the screen instead of offering a retry; any other type shows
        // the load error with its retry.
        if (info.getType() == ErrorType.NOT_FOUND) {
            getViewState().closeScreen();
        } else {
            getViewState().showLoadError(info);
        }
    }

    private void onCardLoaded(final Card card) {
        this.card = card;
        getViewState().showCard(card);
    }

    private void loadCard() {
        // Shows loading before the request, so the view hides content and menu items until
        // onCardLoaded or onLoadFailed runs.
        getViewState().showLoading();
        DisposableUtils.disposeAndRemove(loadDisposable, disposables);
        loadDisposable = cardRepository
                .getCard(cardId)
                .observeOn(scheduler)
                .subscribe(card -> onCardLoaded(card), e -> onLoadFailed(e));

        disposables.add(loadDisposable);
    }

    public void toggleSecret() {
        // Each call flips the flag and sends the new value, so false becomes true and a second
        // call sends false again.
        secretVisible = !secretVisible;
        getViewState().setSecretVisible(secretVisible);
    }

    public void onDeleteRequested() {
        // A locked subscription shows the subscription prompt instead of the delete confirmation.
        if (lockChecker.isLocked()) {
            getViewState().showSubscriptionRequired();
        } else {
            getViewState().confirmDelete(card);
        }
    }

    public void deleteCard() {
        // The button is disabled before subscribing. On success the screen closes; on failure only
        // an error snackbar is shown.
        getViewState().disableDeleteButton();
        DisposableUtils.disposeAndRemove(deleteDisposable, disposables);
        deleteDisposable = cardRepository
                .deleteCard(cardId)
                .observeOn(scheduler)
                .subscribe(
                        () -> onCardDeleted(),
                        e -> onDeleteFailed(e)
                );
        disposables.add(deleteDisposable);
    }

    public void onEditRequested() {
        // When locked, the user gets the subscription prompt and the edit screen is not opened.
        if (lockChecker.isLocked()) {
            getViewState().showSubscriptionRequired();
        } else {
            getViewState().openEditCard();
        }
    }

    public void toggleNumber() {
        numberVisible = !numberVisible;
        getViewState().setNumberVisible(numberVisible);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the composite ends pending load and delete subscriptions, so their callbacks do
        // not reach the view after destruction.
        disposables.clear();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Both flags are sent before the first load so the view starts with them applied;
        // initially both are false.
        getViewState().setNumberVisible(numberVisible);
        getViewState().setSecretVisible(secretVisible);
        loadCard();
    }

    public void showCardQr() {
        checkCardLoaded();
        getViewState().shareCard(card);
    }

    private void onCardDeleted() {
        getViewState().closeScreen();
    }

    public void copyCardNumber() {
        getViewState().shareCardNumber(card.getRawNumber());
    }

    /**
     * Called from the view's retry action after a load error; it repeats the whole load, including
     * showLoading.
     */
    public void reloadCard() {
        loadCard();
    }
}
