/*
 * Presenter of the trial offer screen. On first attachment it asks the subscription interactor to
 * refresh, closes the screen on any subscription change, and passes the yearlyTrial product's
 * details to the view. Both streams are delivered on the UI scheduler and held in one
 * CompositeDisposable, which is disposed together with the presenter.
 */
package com.cysavio.securex.ui.purchase.trial_offer;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import unnamed.ErrorParser;
import unnamed.SubscriptionInteractor;
import unnamed.SubscriptionProducts;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

@InjectViewState
public class TrialNotificationPresenter extends MvpPresenter<TrialNotificationView> {

    private final SubscriptionInteractor subscriptionManager;
    private final Scheduler uiScheduler;
    private final ErrorParser errorHandler;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public TrialNotificationPresenter(SubscriptionInteractor subscriptionManager,
                                      Scheduler uiScheduler,
                                      ErrorParser errorHandler) {
        this.subscriptionManager = subscriptionManager;
        this.uiScheduler = uiScheduler;
        this.errorHandler = errorHandler;
    }

    private void observeSpecialDetails() {
        disposables.add(subscriptionManager.observeProduct(SubscriptionProducts.yearlyTrial)
                .observeOn(uiScheduler)
                .subscribe(this::showSpecialDetails, this::handleError));
    }

    private void observeCloseEvents() {
        disposables.add(subscriptionManager.observeSubscriptionChanges()
                .observeOn(uiScheduler)
                .subscribe(this::onCloseRequested, this::handleError));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        disposables.dispose();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // refresh runs before either observer subscribes, and the close observer is attached
        // before the details observer.
        subscriptionManager.refresh();
        observeCloseEvents();
        observeSpecialDetails();
    }

    private void onCloseRequested(Object result) throws Throwable {
        // Any change event closes the screen, whatever its value.
        getViewState().closeScreen();
    }

    private void handleError(Throwable error) {
        // An error ends the stream that raised it, so afterwards that stream no longer closes the
        // screen or updates the details.
        errorHandler.handle(error);
    }

    private void showSpecialDetails(String price) {
        getViewState().showSpecialDetails(price);
    }
}
