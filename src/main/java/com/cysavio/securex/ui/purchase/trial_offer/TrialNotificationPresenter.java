package com.cysavio.securex.ui.purchase.trial_offer;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import unnamed.ErrorParser;
import unnamed.SubscriptionInteractor;
import unnamed.SubscriptionProducts;
import unnamed.bi3;
import unnamed.k00;

/**
 * Shows the yearlyTrial price and closes the screen on any subscription change.
 */
@InjectViewState
public class TrialNotificationPresenter extends MvpPresenter<TrialNotificationView> {

    private final SubscriptionInteractor subscriptionManager;
    private final bi3 uiScheduler;
    private final ErrorParser errorHandler;

    private final k00 disposables = new k00();

    public TrialNotificationPresenter(SubscriptionInteractor subscriptionManager,
                                      bi3 uiScheduler,
                                      ErrorParser errorHandler) {
        this.subscriptionManager = subscriptionManager;
        this.uiScheduler = uiScheduler;
        this.errorHandler = errorHandler;
    }

    private void observeSpecialDetails() {
        disposables.a(subscriptionManager.observeProduct(SubscriptionProducts.yearlyTrial)
                .D(uiScheduler)
                .O(this::showSpecialDetails, this::handleError));
    }

    private void observeCloseEvents() {
        disposables.a(subscriptionManager.observeSubscriptionChanges()
                .i0(uiScheduler)
                .n0(this::onCloseRequested, this::handleError));
    }

    /**
     * Releases the observers added in onFirstViewAttach once the presenter is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        disposables.j();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Requests a refresh before the change and price observers are set up.
        subscriptionManager.refresh();
        observeCloseEvents();
        observeSpecialDetails();
    }

    /**
     * The payload is ignored. Any subscription change closes the screen.
     */
    private void onCloseRequested(Object result) throws Throwable {
        getViewState().closeScreen();
    }

    private void handleError(Throwable error) {
        errorHandler.handle(error);
    }

    private void showSpecialDetails(String price) {
        getViewState().showSpecialDetails(price);
    }
}
