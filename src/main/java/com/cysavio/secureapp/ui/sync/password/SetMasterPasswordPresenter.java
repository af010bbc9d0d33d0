/*
 * Runs the sync repository unlock for the set-master-password dialog and reports the outcome
 * through the view state. Both submit paths follow the same steps: show progress, cancel any
 * earlier unlock, and observe the result on the injected scheduler. Success then closes the view,
 * and an error is mapped by ErrorParser. The field disposable holds only the latest unlock, while
 * disposables holds every one until onDestroy disposes them.
 */
package com.cysavio.secureapp.ui.sync.password;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import unnamed.ErrorCommand;
import unnamed.ErrorParser;
import unnamed.ErrorType;
import unnamed.SyncRepository;
import unnamed.DisposableUtils;
import unnamed.SetMasterPasswordView;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

@InjectViewState
public class SetMasterPasswordPresenter extends MvpPresenter<SetMasterPasswordView> {
    private final SyncRepository passwordService;
    private final Scheduler scheduler;

    private final ErrorParser errorMapper;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private Disposable disposable;

    public SetMasterPasswordPresenter(SyncRepository passwordService,
                                      Scheduler scheduler,
                                      ErrorParser errorMapper) {
        this.passwordService = passwordService;
        this.scheduler = scheduler;
        this.errorMapper = errorMapper;
    }

    void submitPassword(String password) {
        getViewState().showProgress();

        // The earlier unlock is disposed first, so its late result cannot close or reset the view
        // after a newer submit.
        DisposableUtils.disposeAndRemove(disposable, disposables);
        disposable = passwordService.unlock(password, false)
                .observeOn(scheduler)
                .subscribe(getViewState()::closeView, this::handleError);

        disposables.add(disposable);
    }

    void submitWithoutPassword() {
        getViewState().showProgress();

        DisposableUtils.disposeAndRemove(disposable, disposables);
        // A null password with the flag set to true is the "without password" request. Otherwise
        // it follows the same path as submitPassword.
        disposable = passwordService.unlock(null, true)
                .observeOn(scheduler)
                .subscribe(getViewState()::closeView, this::handleError);

        disposables.add(disposable);
    }

    void onEnterPasswordClicked() {
        getViewState().showPasswordDialog();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Runs only for the first attached view. It sets the idle prompt and enables both buttons.
        getViewState().showIdle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    private void handleError(Throwable throwable) {
        ErrorCommand command = errorMapper.parse(throwable);
        // A CRYPT_ERROR returns the dialog to its idle prompt with no error text. Every other
        // error type shows its message and re-enables the buttons.
        if (command.getType() == ErrorType.CRYPT_ERROR) {
            getViewState().showIdle();
        } else {
            getViewState().showError(command);
        }
    }
}
