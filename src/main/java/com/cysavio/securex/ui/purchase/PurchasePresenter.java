/*
 * Drives the purchase screen. On first attachment it subscribes to several product price streams,
 * subscription changes and a remote-control stream, formats the prices and pushes them to
 * PurchaseView through Moxy's view state on the UI scheduler. Every subscription goes into one
 * CompositeDisposable, which onDestroy disposes. The offer is shown at once when the interactor
 * reports it was already shown, or after a seven-second countdown otherwise. The package-private
 * setOfferPending and restoreOfferView share a pending flag that decides what restoring shows.
 */
package com.cysavio.securex.ui.purchase;

import android.os.CountDownTimer;

import java.math.BigDecimal;
import java.math.RoundingMode;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import unnamed.ErrorParser;
import unnamed.Notification2;
import unnamed.OfferNotificationInteractor;
import unnamed.PurchaseRequest;
import unnamed.PurchaseView;
import unnamed.RemoteControlSync;
import unnamed.SubscriptionInteractor;
import unnamed.SubscriptionProducts;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

@InjectViewState
public class PurchasePresenter extends MvpPresenter<PurchaseView> {

    private final SubscriptionInteractor subscriptionManager;
    private final Scheduler uiScheduler;
    private final ErrorParser errorHandler;
    private final OfferNotificationInteractor navigator;
    private final RemoteControlSync billingService;

    /**
     * Holds every stream subscription opened in onFirstViewAttach; once onDestroy has disposed it,
     * any later add disposes the new subscription at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set only by setOfferPending and cleared only by restoreOfferView, which reads it to choose
     * between showing the offer view again or opening the offer.
     */
    private boolean offerPending;

    public PurchasePresenter(SubscriptionInteractor subscriptionManager,
                             Scheduler uiScheduler,
                             ErrorParser errorHandler,
                             OfferNotificationInteractor navigator,
                             RemoteControlSync billingService) {
        this.subscriptionManager = subscriptionManager;
        this.uiScheduler = uiScheduler;
        this.errorHandler = errorHandler;
        this.navigator = navigator;
        this.billingService = billingService;
    }

    private void observeSubscriptionState() {
        // Single.just(true) emits once, so the view receives showSubscriptionState(true) a single
        // time and the subscription then completes.
        disposables.add(Single.just(true)
                .observeOn(uiScheduler)
                .subscribe(getViewState()::showSubscriptionState));
    }

    private static SingleSource<PurchaseRequest> purchaseRequest(String price) throws Throwable {
        // The flag passed with the price is always true, because the source Single only emits
        // true.
        return Single.just(true)
                .map(access -> newPurchaseRequest(price, access));
    }

    private void observeMonthlyPrice() {
        // The halfYear product's price is shown together with a per-month figure that
        // showMonthlyPrice gets by dividing by 6.
        disposables.add(subscriptionManager.observeProduct(SubscriptionProducts.halfYear)
                .observeOn(uiScheduler)
                .subscribe(this::showMonthlyPrice, this::handleError));
    }

    private void observeTrialPrice() {
        // The lifetime product's price goes to showTrialPrice as is, with no scaling.
        disposables.add(subscriptionManager.observeProduct(SubscriptionProducts.lifetime)
                .observeOn(uiScheduler)
                .subscribe(this::showTrialPrice, this::handleError));
    }

    /**
     * The monthly product's price. Each value is mapped through purchaseRequest and delivered to
     * showPurchaseResult.
     */
    private void observeProductDetails() {
        // Each inner Single emits synchronously, so requests reach the view in the same order as
        // the prices.
        disposables.add(subscriptionManager.observeProduct(SubscriptionProducts.monthly)
                .flatMapSingle(product -> purchaseRequest(product))
                .observeOn(uiScheduler)
                .subscribe(getViewState()::showPurchaseResult, this::handleError));
    }

    private void observeYearlyPrice() {
        // showYearlyPrice divides this price by 12 to give a per-month figure.
        disposables.add(subscriptionManager.observeProduct(SubscriptionProducts.yearly)
                .observeOn(uiScheduler)
                .subscribe(this::showYearlyPrice, this::handleError));
    }

    private void proceedToOffer() {
        // Subscribed users never get the offer, and since this is checked on every call, each
        // subscription-change emission re-evaluates it.
        if (subscriptionManager.isSubscribed()) {
            return;
        }
        // The notification type is set and saved before the view is told to open the offer.
        navigator.setNotificationType(Notification2.NotificationType.SUBSCRIBE_OFFER);
        navigator.save();
        getViewState().openOffer();
    }

    private String scalePrice(String sourcePrice, int months) {
        try {
            // The character class keeps digits and the characters ( ) + , * . and drops everything
            // else, so "$59.99" becomes "59.99" and "59,99 €" becomes "59,99".
            String price = sourcePrice.replaceAll("[^(\\d+,*.*\\d+)]", "");
            // A comma decimal separator becomes a dot so Float.parseFloat accepts it; "1,199.99"
            // turns into "1.199.99", which fails to parse and falls back to the source text.
            price = price.replaceAll(",", ".");
            // With months of 0 the quotient is infinite, and BigDecimal.valueOf then throws
            // NumberFormatException, which the catch below handles.
            float fractionMonthlyPrice = Float.parseFloat(price) / months;
            // Rounds upward to two decimals: 59.99 / 12 = 4.99916… becomes 5.00, which
            // String.valueOf prints as "5.0".
            float monthlyPrice = BigDecimal.valueOf(fractionMonthlyPrice)
                    .setScale(2, RoundingMode.CEILING).floatValue();
            // The digit run is replaced while currency symbols stay, so "$59.99" becomes "$5.0";
            // text without a dot counts as comma-formatted, so "59,99 €" becomes "5.0 €" and then
            // "5,0 €".
            return sourcePrice.contains(".") ?
                    sourcePrice.replaceAll("\\d+,*.*\\d+", String.valueOf(monthlyPrice)) :
                    sourcePrice.replaceAll("\\d+,*.*\\d+", String.valueOf(monthlyPrice))
                            .replaceAll("\\.", ",");
        } catch (NumberFormatException e) {
            // Any unparseable input, including text with no digits, leaves the price shown as
            // given.
            return sourcePrice;
        }
    }

    private void startCountdown() {
        new CountDownTimer(7000, 1000) {
            @Override
            public void onTick(long millis) {
                // The view gets the remaining time plus one second, so 4 990 ms left is shown as 5
                // 990.
                getViewState().showCountdown(millis + 1000);
            }

            @Override
            public void onFinish() {
                getViewState().showOfferAvailable();
            }
        }.start();
    }

    private void observeBillingState() {
        disposables.add(billingService.observeRemoteControl()
                .observeOn(uiScheduler)
                .subscribe(getViewState()::showBillingState));
    }

    private void observeLicenseChanges() {
        // Every emission, whatever its value, reaches proceedToOffer through
        // onSubscriptionChanged.
        disposables.add(subscriptionManager.observeSubscriptionChanges()
                .observeOn(uiScheduler)
                .subscribe(this::onSubscriptionChanged, this::handleError));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels every stream started in onFirstViewAttach, so none of them delivers to the view
        // state after the presenter is gone.
        disposables.dispose();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // The offer view is shown before the streams start; each observe method then adds its own
        // subscription to disposables.
        getViewState().showOfferView();
        observeProductDetails();
        observeMonthlyPrice();
        observeYearlyPrice();
        observeTrialPrice();
        observeLicenseChanges();
        observeBillingState();
        observeSubscriptionState();
        // If the offer was shown earlier it becomes available at once; otherwise the countdown's
        // onFinish makes it available after 7 seconds.
        if (subscriptionManager.isOfferShown()) {
            getViewState().showOfferAvailable();
        } else {
            startCountdown();
        }
    }

    void restoreOfferView() {
        // Uses the pending flag once: the first call after setOfferPending shows the offer view
        // again, and later calls open the offer.
        if (offerPending) {
            offerPending = false;
            getViewState().showOfferView();
        } else {
            getViewState().openOffer();
        }
    }

    void setOfferPending() {
        offerPending = true;
        getViewState().showOfferPending();
    }

    private static PurchaseRequest newPurchaseRequest(String product, Boolean subscribed) {
        return new PurchaseRequest(product, subscribed);
    }

    private void onSubscriptionChanged(Object result) throws Throwable {
        proceedToOffer();
    }

    private void showMonthlyPrice(String price) {
        getViewState().showMonthlyPrice(price, scalePrice(price, 6));
    }

    /**
     * In RxJava an error terminates the stream that raised it, so that price or change stream
     * stops updating after this runs.
     */
    private void handleError(Throwable error) {
        errorHandler.handle(error);
    }

    private void showTrialPrice(String price) {
        getViewState().showTrialPrice(price);
    }

    private void showYearlyPrice(String price) {
        getViewState().showYearlyPrice(price, scalePrice(price, 12));
    }
}
