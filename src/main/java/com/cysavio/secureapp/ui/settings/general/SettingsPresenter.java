/*
 * Drives the main settings screen from four interactors. onFirstViewAttach resets the section to 0
 * and subscribes, on the injected scheduler, to streams for the switch, the emergency PIN, each
 * feature's status text, the arrow icons, the onboarding state and global search. Status texts are
 * built by combineLatest of a setting stream and the subscription stream through
 * SettingsItem.create, so a change in either refreshes the text. Click handlers check for a PIN
 * and a subscription before opening a feature, and pass request codes 16, 17, 18, 23 or 24 so the
 * activity can replay the same handler after an OK result. All subscriptions share one
 * CompositeDisposable disposed in onDestroy.
 */
package com.cysavio.secureapp.ui.settings.general;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import com.cysavio.secureapp.ui.settings.general.view.SettingsItem;

import unnamed.LockInteractor;
import unnamed.ErrorParser;
import unnamed.OnboardingInteractor;
import unnamed.DisposableUtils;
import unnamed.SettingsInteractor;
import unnamed.SettingsView;
import unnamed.SubscriptionInteractor;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

@InjectViewState
public class SettingsPresenter extends MvpPresenter<SettingsView> {

    private final LockInteractor authRepository;
    private final SettingsInteractor pinStorage;
    private final SubscriptionInteractor deviceInfo;
    private final OnboardingInteractor lockController;
    private final Scheduler scheduler;
    private final ErrorParser errorHandler;
    /**
     * Every subscription made here is added to this; onDestroy disposes all of them at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds the latest enroll or sync request; it is passed to DisposableUtils.disposeAndRemove
     * before each new request so that the new one replaces it.
     */
    private Disposable fingerprintSubscription;

    public SettingsPresenter(LockInteractor authRepository,
                             SettingsInteractor pinStorage,
                             SubscriptionInteractor deviceInfo,
                             OnboardingInteractor lockController,
                             Scheduler scheduler,
                             ErrorParser errorHandler) {
        this.authRepository = authRepository;
        this.pinStorage = pinStorage;
        this.deviceInfo = deviceInfo;
        this.lockController = lockController;
        this.scheduler = scheduler;
        this.errorHandler = errorHandler;
    }

    private void startFingerprintEnrollment() {
        DisposableUtils.disposeAndRemove(fingerprintSubscription, disposables);
        // Loading is shown before the request starts; completion then reports the switch through
        // hideLoadingAndSetChecked.
        getViewState().showLoading();

        // On completion, the switch is reported unchecked via onSwitchLoadingStart; errors go to
        // errorHandler.parse.
        fingerprintSubscription = authRepository.enrollFingerprint()
                .observeOn(scheduler)
                .subscribe(this::onSwitchLoadingStart, errorHandler::parse);
        // It is also added to the shared container, so onDestroy disposes it even if it is still
        // running.
        disposables.add(fingerprintSubscription);
    }

    private void bindLockDelayText() {
        // combine with subscription query changes in order to update text
        final Observable<SettingsItem> subTextFlow =
                Observable.combineLatest(pinStorage.observeLockDelay(),
                        deviceInfo.observeSubscription(), SettingsItem::create);
        disposables.add(subTextFlow
                .observeOn(scheduler)
                .subscribe(getViewState()::showLockDelay, errorHandler::parse));
    }

    private void bindPinText() {
        // combine with subscription query changes in order to update text
        final Observable<SettingsItem> subTextFlow =
                Observable.combineLatest(pinStorage.observeFaceDown(),
                        deviceInfo.observeSubscription(), SettingsItem::create);
        // The face-down setting combined with subscription status goes to showFaceDownStatus.
        disposables.add(subTextFlow
                .observeOn(scheduler)
                .subscribe(getViewState()::showFaceDownStatus, errorHandler::parse));
    }

    private void bindBurglarText() {
        // combine with subscription query changes in order to update text
        final Observable<SettingsItem> subTextFlow =
                Observable.combineLatest(pinStorage.observeStateChanges(),
                        deviceInfo.observeSubscription(), SettingsItem::create);
        // This combines the same SettingsInteractor state stream that drives the erase-data
        // screen's switch, and delivers it to showPinStatus.
        disposables.add(subTextFlow
                .observeOn(scheduler)
                .subscribe(getViewState()::showPinStatus, errorHandler::parse));
    }

    private void bindFaceDownText() {
        // combine with subscription query changes in order to update text
        final Observable<SettingsItem> subTextFlow =
                Observable.combineLatest(pinStorage.observeBurglar(),
                        deviceInfo.observeSubscription(), SettingsItem::create);

        // Burglar-photo state combined with subscription status goes to showBurglarPhotoStatus.
        disposables.add(subTextFlow
                .observeOn(scheduler)
                .subscribe(getViewState()::showBurglarPhotoStatus, errorHandler::parse));
    }

    private void bindSwitchState() {
        // Each emitted switch state also hides loading, which ends any spinner left by an enroll
        // or sync request.
        disposables.add(authRepository.observeSwitchState()
                .observeOn(scheduler)
                .subscribe(getViewState()::hideLoadingAndSetChecked, errorHandler::parse));
    }

    private void bindEmergencyPinState() {
        disposables.add(pinStorage.observeEmergencyPin()
                .observeOn(scheduler)
                .subscribe(getViewState()::showEmergencyPinStatus, errorHandler::parse));
    }

    private void bindDeviceStatus() {
        disposables.add(lockController
                .observeOnboardingState()
                .observeOn(scheduler)
                .subscribe(getViewState()::showSection));
    }

    private void bindArrowIcons() {
        // Subscription status alone decides whether the row arrows are shown.
        disposables.add(deviceInfo.observeSubscription()
                .observeOn(scheduler)
                .subscribe(getViewState()::setArrowIconsVisible, errorHandler::parse));
    }

    public boolean canNavigateBack() {
        // Example: state 5 or 6 gives false and the activity ignores Back; any other state, such
        // as 0, allows it.
        return lockController.getState() != 5 && lockController.getState() != 6;
    }

    void onBurglarPhotoClick() {
        final boolean isSubscribed = deviceInfo.isSubscribed();
        if (!isSubscribed) {
            // Code 23 comes back to the activity's onActivityResult, which calls this method again
            // after a successful purchase.
            getViewState().showAuthRequiredDialog(23);
        } else {
            getViewState().openBurglarPhoto();
        }
    }

    void onEmergencyPinClick() {
        // The PIN is checked before the subscription, so with neither in place only the PIN dialog
        // appears.
        final boolean isPinSet = authRepository.isPinSet();
        if (!isPinSet) {
            getViewState().showPinRequiredDialog();
        } else {
            final boolean canAccessFeature = deviceInfo.isSubscribed();
            if (!canAccessFeature) {
                getViewState().showAuthRequiredDialog(16);
            } else {
                getViewState().openEmergencyPin();
            }
        }
    }

    void onPinClick() {
        // Three outcomes: with fingerprint enabled, enrollment runs; with a PIN set, the
        // fingerprint status check runs; with no PIN, the PIN setup opens with a result expected.
        final boolean isFingerprintEnabled = authRepository.isFingerprintEnabled();
        if (isFingerprintEnabled) {
            startFingerprintEnrollment();
        } else {
            final boolean isPinSet = authRepository.isPinSet();
            if (isPinSet) {
                getViewState().handleFingerprintStatus();
            } else {
                getViewState().openChangePinForResult();
            }
        }
    }

    void onEraseDataClick() {
        final boolean isPinSet = authRepository.isPinSet();
        if (!isPinSet) {
            getViewState().showPinRequiredDialog();
        } else {
            final boolean canAccessFeature = deviceInfo.isSubscribed();
            if (!canAccessFeature) {
                getViewState().showAuthRequiredDialog(17);
            } else {
                getViewState().openEraseData();
            }
        }
    }

    void onFaceDownLockClick() {
        final boolean canAccessFeature = deviceInfo.isSubscribed();
        if (!canAccessFeature) {
            getViewState().showAuthRequiredDialog(18);
        } else {
            getViewState().openFaceDownLock();
        }
    }

    /**
     * The activity calls this when the sensor status is READY. It replaces any running fingerprint
     * request, and on completion reports the switch as checked.
     */
    void startFingerprintSync() {
        DisposableUtils.disposeAndRemove(fingerprintSubscription, disposables);
        getViewState().showLoading();

        fingerprintSubscription = authRepository.syncFingerprint()
                .observeOn(scheduler)
                .subscribe(this::onSwitchLoadingEnd, errorHandler::parse);
        disposables.add(fingerprintSubscription);
    }

    void onGlobalSearchClick() {
        final boolean canAccessFeature = deviceInfo.isSubscribed();
        if (!canAccessFeature) {
            getViewState().showAuthRequiredDialog(24);
        } else {
            getViewState().openGlobalSearch();
        }
    }

    void onLockDelayClick() {
        // This feature needs only a PIN; the subscription is not checked here.
        final boolean isPinSet = authRepository.isPinSet();
        if (!isPinSet) {
            getViewState().showPinRequiredDialog();
        } else {
            getViewState().openLockDelay();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        // Section 0 is shown before the onboarding stream is subscribed, so the screen starts
        // uncovered until that stream emits.
        getViewState().showSection(0);
        bindSwitchState();
        bindEmergencyPinState();
        bindPinText();
        bindBurglarText();
        bindFaceDownText();
        bindLockDelayText();
        bindArrowIcons();
        // This subscription has no error consumer, unlike the others.
        bindDeviceStatus();
        bindGlobalSearchStatus();
    }


    /**
     * Global-search state combined with subscription status goes to showGlobalSearchStatus; it is
     * public but is called from onFirstViewAttach.
     */
    public void bindGlobalSearchStatus() {
        // combine with subscription query changes in order to update text
        final Observable<SettingsItem> subTextFlow =
                Observable.combineLatest(pinStorage.observeGlobalSearch(),
                        deviceInfo.observeSubscription(), SettingsItem::create);
        disposables.add(subTextFlow
                .observeOn(scheduler)
                .subscribe(getViewState()::showGlobalSearchStatus, errorHandler::parse));
    }

    private void onSwitchLoadingStart() throws Throwable {
        // This runs when enrollment completes; the switch ends unchecked.
        getViewState().hideLoadingAndSetChecked(false);
    }

    private void onSwitchLoadingEnd() throws Throwable {
        // This runs when sync completes; the switch ends checked.
        getViewState().hideLoadingAndSetChecked(true);
    }

    void onFingerprintResult() {
        // The activity calls this after the PIN screen started with code 13 returns OK; it reruns
        // the fingerprint status check.
        getViewState().handleFingerprintStatus();
    }

    public void clearData() {
        // Only skipOnboarding is called. The activity's clear and exit buttons both route here,
        // and the exit path then tries Back.
        lockController.skipOnboarding();
    }

}
