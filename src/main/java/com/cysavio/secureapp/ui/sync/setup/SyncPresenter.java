package com.cysavio.secureapp.ui.sync.setup;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import com.cysavio.secureapp.remote.loader.RemoteContainerVersionException;

import unnamed.DisposableUtils;
import unnamed.ErrorCommand;
import unnamed.FilesSyncInfo;
import unnamed.ErrorParser;
import unnamed.ErrorType;
import unnamed.OnboardingInteractor;
import unnamed.PurchaseState;
import unnamed.SetupSyncView;
import unnamed.SubscriptionInteractor;
import unnamed.SyncRepository;
import unnamed.SyncSettings;
import unnamed.SyncStatus;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * The sync setup screen: linking a Google Drive account, the master password of the synced data,
 * the subscription sync needs, and the sync runs with their errors. Linking and syncing are for
 * subscribers only; without a subscription the subscription offer opens instead.
 */
@InjectViewState
public class SyncPresenter extends MvpPresenter<SetupSyncView> {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private final SyncRepository syncRepository;
    private final SubscriptionInteractor subscriptionInteractor;
    private final OnboardingInteractor onboardingInteractor;
    private final Scheduler scheduler;
    private final ErrorParser errorParser;

    /**
     * A failed run reports its error before it turns IDLE, so the error stays on screen until the
     * next run starts.
     */
    private boolean errorShown = false;

    private Disposable passwordDisposable;

    public SyncPresenter(SyncRepository syncRepository,
                         SubscriptionInteractor subscriptionInteractor,
                         OnboardingInteractor onboardingInteractor,
                         Scheduler scheduler,
                         ErrorParser errorParser) {
        this.syncRepository = syncRepository;
        this.subscriptionInteractor = subscriptionInteractor;
        this.onboardingInteractor = onboardingInteractor;
        this.scheduler = scheduler;
        this.errorParser = errorParser;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        showPasswordState();
        disposables.add(subscriptionInteractor.observeSubscriptionState()
                .observeOn(scheduler)
                .subscribe(getViewState()::showSubscriptionState, errorParser::handle));
        disposables.add(syncRepository.observeSyncSettings()
                .map(settings -> settings.getType() != SyncSettings.SyncType.DISABLED)
                .distinctUntilChanged()
                .observeOn(scheduler)
                .subscribe(getViewState()::setSyncEnabled, errorParser::handle));
        disposables.add(syncRepository.observeSyncSettings()
                .map(SyncStatus.Companion::of)
                .distinctUntilChanged()
                .observeOn(scheduler)
                .subscribe(getViewState()::showSyncStatus, errorParser::handle));
        disposables.add(Observable.combineLatest(
                        syncRepository.observeSyncSettings()
                                .map(settings -> settings.getType() != SyncSettings.SyncType.DISABLED),
                        syncRepository.getSyncByWifiEnabledObservable(),
                        FilesSyncInfo.Companion::of)
                .distinctUntilChanged()
                .observeOn(scheduler)
                .subscribe(getViewState()::showFilesInfo, errorParser::handle));
        disposables.add(syncRepository.observeState()
                .observeOn(scheduler)
                .subscribe(this::onSyncStateChanged, errorParser::handle));
        disposables.add(syncRepository.observeErrors()
                .observeOn(scheduler)
                .subscribe(this::onSyncFailed, errorParser::handle));
    }

    private void showPasswordState() {
        final boolean hasPassword = syncRepository.isMasterPasswordSet();
        getViewState().setSyncSecretEnabled(hasPassword);
        getViewState().setSyncPasswordLabel(hasPassword);
    }

    private void onSyncStateChanged(PurchaseState state) {
        if (state == PurchaseState.RUNNING) {
            errorShown = false;
            getViewState().showSyncInProgress();
        } else if (!errorShown) {
            getViewState().hideSyncProgress();
        }
    }

    /**
     * Data encrypted under another master password asks for it; data of a newer app version can't
     * be read at all; anything else shows as the run's error.
     */
    private void onSyncFailed(Throwable error) {
        if (error instanceof RemoteContainerVersionException) {
            getViewState().hideSyncProgress();
            getViewState().showRemoteErrorDialog();
            return;
        }
        final ErrorCommand command = errorParser.parse(error);
        if (command.getType() == ErrorType.CRYPT_ERROR) {
            getViewState().hideSyncProgress();
            getViewState().showPasswordDialog();
        } else {
            errorShown = true;
            getViewState().showError(command);
        }
    }

    /**
     * The sync row, tapped while a storage is linked (the screen wires it so): the storage is
     * unlinked and the vault stops syncing.
     */
    void enableSync() {
        syncRepository.disableSync();
    }

    /**
     * The master password row, tapped while one is set: the synced data goes back to the
     * container's generated password.
     */
    void disableSyncSecret() {
        changePassword(null, true);
    }

    void onPasswordEntered(String password) {
        changePassword(password, false);
    }

    /**
     * SyncRepository keeps the password for the sync runs and asks for a run with it.
     */
    private void changePassword(String password, boolean isPasswordGenerated) {
        getViewState().showSyncLoading();
        DisposableUtils.disposeAndRemove(passwordDisposable, disposables);
        passwordDisposable = syncRepository.unlock(password, isPasswordGenerated)
                .observeOn(scheduler)
                .subscribe(this::showPasswordState, this::onPasswordFailed);
        disposables.add(passwordDisposable);
    }

    private void onPasswordFailed(Throwable error) {
        getViewState().hideSyncProgress();
        getViewState().showSnackbar(errorParser.parse(error));
    }

    void onPasswordDialogCancelled() {
        getViewState().hideSyncProgress();
    }

    /**
     * The Google sign-in gave an account: the vault syncs with its Drive from now on.
     */
    void selectAccount(String id, String email) {
        if (!subscriptionInteractor.isSubscribed()) {
            getViewState().openSettings();
            return;
        }
        syncRepository.selectGoogleAccount(id, email);
        syncNow();
    }

    /**
     * A storage was picked in the storage picker: its sign-in starts, for subscribers only.
     */
    void onFolderSelected(SyncSettings.SyncType type) {
        if (!subscriptionInteractor.isSubscribed()) {
            getViewState().openSettings();
        } else if (type == SyncSettings.SyncType.GOOGLE_DRIVE) {
            getViewState().startGoogleSignIn();
        } else {
            getViewState().openDropboxLogin();
        }
    }

    void onAccountError(Throwable error) {
        getViewState().showSnackbar(errorParser.parse(error));
    }

    void syncNow() {
        if (!subscriptionInteractor.isSubscribed()) {
            getViewState().openSettings();
            return;
        }
        getViewState().showSyncLoading();
        syncRepository.startSyncWithSubCheck();
    }

    /**
     * The master password screen was opened from here without its own sync run, so the run that
     * writes the synced data under the new password starts here.
     */
    void onChangePasswordSuccess() {
        showPasswordState();
        syncNow();
    }

    void onChangePasswordCancelled() {
        showPasswordState();
    }

    void onRemoteErrorRetry() {
        syncNow();
    }

    void onRemoteErrorDismissed() {
        getViewState().hideSyncProgress();
    }

    /**
     * "Close sync setup" on data this version can't read: the storage is unlinked.
     */
    void onRemoteErrorClosed() {
        syncRepository.disableSync();
        getViewState().hideSyncProgress();
    }

    /**
     * Leaving the sync setup moves the onboarding on from its sync stage.
     */
    void onBackPressed() {
        onboardingInteractor.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }
}
