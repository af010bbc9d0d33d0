/*
 * Drives the main screen. On first view attach it pushes default values to the view, then
 * subscribes to the billing, subscription, preference, notification and counter streams and relays
 * their values to the view state on uiScheduler. Callbacks from the view feed the user's choices
 * back through the other methods, which forward them to the interactors. Shared flags connect the
 * streams: visible decides whether the banner is hidden after a notification is handled, and
 * errorPending remembers that a billing error is showing. Every subscription goes into one
 * CompositeDisposable that is disposed in onDestroy.
 */
package com.cysavio.securex.ui.main;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import unnamed.ErrorCommand;
import unnamed.ErrorParser;
import unnamed.SyncRepository;
import unnamed.Notification2;
import unnamed.MainPreferences;
import unnamed.OnboardingInteractor;
import unnamed.SettingsInteractor;
import unnamed.PurchaseState;
import unnamed.SubscriptionInteractor;
import unnamed.OfferNotificationInteractor;
import unnamed.MainScreenView;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

@InjectViewState
public class MainScreenPresenter extends MvpPresenter<MainScreenView> {
    private final SyncRepository billing;
    private final SubscriptionInteractor premiumState;
    private final ErrorParser errorMapper;
    private final MainPreferences preferences;
    private final OnboardingInteractor photoManager;
    private final OfferNotificationInteractor notificationManager;
    private final CompositeDisposable disposables;
    private final Scheduler uiScheduler;
    private final SettingsInteractor permissions;
    /**
     * Last value received from observeVisibility. It starts true, so until the first emission
     * arrives, handled notifications leave the banner shown.
     */
    private boolean visible;
    /**
     * True from the moment a billing error is shown until the next RUNNING purchase state hides
     * it, so hideBillingError is sent only when an error is showing.
     */
    private boolean errorPending;
    private boolean pendingNotification;

    public MainScreenPresenter(MainPreferences preferences, OfferNotificationInteractor notificationManager,
                               SyncRepository billing, SubscriptionInteractor premiumState, OnboardingInteractor photoManager,
                               SettingsInteractor permissions, Scheduler uiScheduler, ErrorParser errorMapper) {
        this.disposables = new CompositeDisposable();
        this.visible = true;
        this.pendingNotification = true;
        this.preferences = preferences;
        this.notificationManager = notificationManager;
        this.billing = billing;
        this.premiumState = premiumState;
        this.photoManager = photoManager;
        this.permissions = permissions;
        this.uiScheduler = uiScheduler;
        this.errorMapper = errorMapper;
    }

    private void subscribeToBillingErrors() {
        disposables.add(billing.observeErrors().observeOn(uiScheduler)
            .subscribe(this::handleBillingError));
    }

    private void subscribeToPurchaseState() {
        disposables.add(billing.observeState().observeOn(uiScheduler)
            .subscribe(this::handlePurchaseState));
    }

    /**
     * Serves only as the error handler of the notification stream; the parsed command is shown as
     * a snackbar.
     */
    private void showError(Throwable e) {
        ErrorCommand errorCommand = errorMapper.parse(e);
        getViewState().showSnackbarMessage(errorCommand);
    }

    /**
     * TRIAL_SUBSCRIPTION and RATE_APP open their own screens instead of the banner, and RATE_APP
     * is reported to the interactor before it is shown. Every other type except NO_NOTIFICATION is
     * put into the banner and the layout is refreshed.
     */
    private void handleNotificationAction(Notification2.NotificationType notification) {
        if (notification == Notification2.NotificationType.TRIAL_SUBSCRIPTION) {
            getViewState().showTrialOffer();
        } else if (notification == Notification2.NotificationType.RATE_APP) {
            notificationManager.onRateAppShown();
            getViewState().showRateApp();
        } else if (notification == Notification2.NotificationType.NO_NOTIFICATION) {
            getViewState().hideNotification();
        } else {
            getViewState().showNotification(notification);
            pendingNotification = true;
            getViewState().refreshLayout();
        }
    }

    /**
     * A false value does nothing at once. The banner is hidden only later, when a notification is
     * done or dismissed while visible is false.
     */
    private void onVisibilityChanged(boolean visible) {
        this.visible = visible;
        if (visible) {
            getViewState().showBanner();
            getViewState().refreshLayout();
        }
    }

    /**
     * The view shows the parsed error, and errorPending lets handlePurchaseState hide it once a
     * purchase starts running.
     */
    private void handleBillingError(Throwable e) {
        ErrorCommand errorCommand = errorMapper.parse(e);
        getViewState().showBillingError(errorCommand);
        errorPending = true;
    }

    private void handlePurchaseState(PurchaseState purchaseState) {
        // IDLE ends the loading state that retryBilling turned on.
        if (purchaseState == PurchaseState.IDLE) {
            getViewState().setBillingLoading(false);
        }
        // hide the billing error once a new purchase flow starts
        if (purchaseState == PurchaseState.RUNNING && errorPending) {
            getViewState().hideBillingError();
            errorPending = false;
        }
    }

    private void subscribeToPreferences() {
        disposables.add(preferences.observeEnabled().observeOn(uiScheduler)
            .subscribe(getViewState()::setPreferenceEnabled));
    }

    private void subscribeToNotifications() {
        disposables.add(notificationManager.observeNotifications().observeOn(uiScheduler)
            .subscribe(this::handleNotificationAction, this::showError));
    }

    private void subscribeToPhotoState() {
        disposables.add(photoManager.observeCounter().observeOn(uiScheduler)
            .subscribe(getViewState()::setCounter));
    }

    private void subscribeToPremiumStatus() {
        disposables.add(premiumState.observePremiumStatus().observeOn(uiScheduler)
            .subscribe(getViewState()::showPremiumStatus));
        disposables.add(premiumState.observePremiumOffer().observeOn(uiScheduler)
            .subscribe(getViewState()::showPremiumOffer));
    }

    private void subscribeToPremiumChanges() {
        disposables.add(premiumState.observeVisibility().observeOn(uiScheduler)
            .subscribe(this::onVisibilityChanged));
    }

    /**
     * Switching on a null type throws NullPointerException. Only three types open a screen, but
     * every type is marked handled. The banner is then hidden if the last visibility value was
     * false.
     */
    void handleNotificationDone(Notification2.NotificationType notification) {
        switch (notification) {
            case BURGLAR_PHOTO_CREATED:
                getViewState().openBurglarPhotos();
                break;

            case SET_PIN_CODE:
                getViewState().openPinCodeSetup();
                break;

            case SUBSCRIBE_OFFER:
                getViewState().openSubscription();
                break;
            default:
                break;
        }

        notificationManager.markHandled(notification);
        pendingNotification = false;

        if (!visible) {
            getViewState().hideBanner();
        }
    }

    /**
     * Unlike handleNotificationDone, this hides the notification itself. Dismissing
     * BURGLAR_PHOTO_CREATED deletes the photos that the done path would have opened.
     */
    void handleNotificationDismissed(Notification2.NotificationType notification) {
        notificationManager.markHandled(notification);
        getViewState().hideNotification();
        pendingNotification = false;

        if (!visible) {
            getViewState().hideBanner();
        }

        if (notification == Notification2.NotificationType.BURGLAR_PHOTO_CREATED) {
            notificationManager.deleteBurglarPhotos();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every subscription made here was added to disposables, the object dispose() is called on.
        disposables.dispose();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Defaults are pushed before subscribing, so the view starts from a known state: counter
        // 0, loading and promote off, preference disabled. Stream values that arrive later
        // overwrite these defaults.
        getViewState().setCounter(0);
        getViewState().applyPreferenceValue(preferences.getValue());
        getViewState().setBillingLoading(false);
        getViewState().setPreferenceEnabled(false);
        getViewState().setPromoteVisible(false);

        // Subscribing comes before refreshNotifications and checkOffers, so anything those calls
        // emit on the notification stream is already being observed, even if the stream does not
        // replay past values.
        subscribeToPremiumChanges();
        subscribeToNotifications();
        subscribeToPurchaseState();
        subscribeToBillingErrors();
        subscribeToPreferences();
        subscribeToPremiumStatus();
        subscribeToPhotoState();

        notificationManager.refreshNotifications();
        notificationManager.checkOffers();

        // Checked only here, so only on first attach.
        if (permissions.isPermissionRequired()) {
            getViewState().showPermissionRequest();
        }
    }

    /**
     * Requests the pin through the photo interactor and opens the subscription screen right after,
     * without waiting for a result.
     */
    public void onPinRequested() {
        photoManager.requestPin();
        getViewState().openSubscription();
    }

    /**
     * Shows loading until the billing state stream reports IDLE. reloadBilling below reloads
     * without turning loading on.
     */
    void retryBilling() {
        billing.reload();
        getViewState().setBillingLoading(true);
    }

    void reloadBilling() {
        billing.reload();
    }

    void resetPhotos() {
        photoManager.reset();
    }

    /**
     * These session methods forward straight to the photo interactor and keep no state here, so
     * any required call order is set by that interactor.
     */
    public void stopPhotoSession() {
        photoManager.stop();
    }

    public void startPhotoSession() {
        photoManager.start();
    }

    public void finishPhotoSession() {
        photoManager.finish();
    }

    public void pausePhotoSession() {
        photoManager.pause();
    }

    /**
     * Only stores the value. The view was sent a value through applyPreferenceValue just once, at
     * first attach.
     */
    void setPreference(int value) {
        preferences.setValue(value);
    }
}
