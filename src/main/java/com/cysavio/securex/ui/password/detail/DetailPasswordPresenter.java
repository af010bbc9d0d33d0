/*
 * Loads one password entry from PasswordInteractor, keeps the latest copy in password and sends it
 * to the view; copy, share and delete requests use that copy and do nothing before it arrives.
 * loadDisposable and deleteDisposable also live in the CompositeDisposable. Each new load or
 * delete first disposes the previous one, and onDestroy disposes them all. A failed load closes
 * the screen when the entry no longer exists; any other failure shows an error with a retry.
 */
package com.cysavio.securex.ui.password.detail;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import unnamed.DetailPasswordView;
import unnamed.DisposableUtils;
import unnamed.ErrorCommand;
import unnamed.ErrorParser;
import unnamed.ErrorType;
import unnamed.PasswordInteractor;
import unnamed.PasswordModel;
import unnamed.SubscriptionInteractor;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * One password entry as the detail screen shows it. The entry is observed, so an edit made in the
 * editor shows here at once. Editing and deleting are closed to a free user over the free limit.
 */
@InjectViewState
public class DetailPasswordPresenter extends MvpPresenter<DetailPasswordView> {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private final String passwordId;
    private final PasswordInteractor passwordInteractor;
    private final SubscriptionInteractor lockChecker;
    /**
     * Results are observed on this scheduler before they reach the view.
     */
    private final Scheduler scheduler;
    private final ErrorParser errorMapper;

    /**
     * The password text starts hidden.
     */
    private boolean passwordVisible = false;

    /**
     * Latest entry from the load; it stays null until the first one arrives.
     */
    private PasswordModel password;

    private Disposable loadDisposable;
    private Disposable deleteDisposable;

    public DetailPasswordPresenter(final String passwordId,
                                   final PasswordInteractor passwordInteractor,
                                   final SubscriptionInteractor lockChecker,
                                   final Scheduler scheduler,
                                   final ErrorParser errorMapper) {
        this.passwordId = passwordId;
        this.passwordInteractor = passwordInteractor;
        this.lockChecker = lockChecker;
        this.scheduler = scheduler;
        this.errorMapper = errorMapper;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // The hidden state is pushed before loading, so the view shows the mask from the start.
        getViewState().setPasswordVisible(passwordVisible);
        loadPassword();
    }

    private void loadPassword() {
        getViewState().showLoading();
        // Dropping the previous subscription first keeps a retry to a single observation of the
        // entry.
        DisposableUtils.disposeAndRemove(loadDisposable, disposables);
        loadDisposable = passwordInteractor
                .getPassword(passwordId)
                .observeOn(scheduler)
                .subscribe(this::onPasswordLoaded, this::onLoadFailed);
        disposables.add(loadDisposable);
    }

    private void onPasswordLoaded(final PasswordModel password) {
        // Each emission replaces the copy that copy, share and delete read.
        this.password = password;
        getViewState().showPassword(password);
    }

    private void onLoadFailed(final Throwable e) {
        final ErrorCommand info = errorMapper.parse(e);
        // A deleted entry closes the screen; other errors show with a retry.
        if (info.getType() == ErrorType.NOT_FOUND) {
            getViewState().closeScreen();
        } else {
            getViewState().showLoadError(info);
        }
    }

    public void reloadPassword() {
        loadPassword();
    }

    public void togglePasswordVisible() {
        // Only this presenter flips the flag; the view just mirrors it.
        passwordVisible = !passwordVisible;
        getViewState().setPasswordVisible(passwordVisible);
    }

    public void copyLogin() {
        if (password != null) {
            getViewState().copyToClipboard(password.getLogin());
        }
    }

    public void copyPassword() {
        if (password != null) {
            getViewState().copyToClipboard(password.getPassword());
        }
    }

    public void onShareRequested() {
        if (password != null) {
            getViewState().sharePassword(password);
        }
    }

    public void onEditRequested() {
        // Edit needs only the id, so it works before the entry has loaded; the lock check still
        // comes first.
        if (lockChecker.isLocked()) {
            getViewState().showSubscriptionRequired();
        } else {
            getViewState().openEditPassword(passwordId);
        }
    }

    public void onDeleteRequested() {
        // The confirmation needs the entry itself, so nothing happens before it has loaded.
        if (password == null) {
            return;
        }
        if (lockChecker.isLocked()) {
            getViewState().showSubscriptionRequired();
        } else {
            getViewState().confirmDelete(password);
        }
    }

    public void deletePassword() {
        // Disabled first so repeated taps don't start a second delete.
        getViewState().disableDeleteButton();
        // The observed entry disappears with the delete; the screen closes on the delete's own
        // result instead.
        DisposableUtils.disposeAndRemove(loadDisposable, disposables);
        DisposableUtils.disposeAndRemove(deleteDisposable, disposables);
        // On success the screen closes; on failure onDeleteFailed shows the error and loads the
        // entry again.
        deleteDisposable = passwordInteractor
                .deletePassword(passwordId)
                .observeOn(scheduler)
                .subscribe(() -> getViewState().closeScreen(), this::onDeleteFailed);
        disposables.add(deleteDisposable);
    }

    private void onDeleteFailed(final Throwable e) {
        getViewState().showError(errorMapper.parse(e));
        // The load was disposed before the delete, so this restarts observing the entry after a
        // failed delete.
        loadPassword();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends any load or delete still running, so no later result reaches the view.
        disposables.dispose();
    }
}
