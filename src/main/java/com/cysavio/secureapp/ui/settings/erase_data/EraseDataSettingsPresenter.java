/*
 * Keeps the erase-data switch in step with a SettingsInteractor and toggles the setting on user
 * request. onFirstViewAttach pushes the current isEraseEnabled value. It then subscribes to the
 * SettingsInteractor state stream, which moves the switch, and to the LockInteractor state stream,
 * which closes the screen when it reports false. Enabling is immediate, while disabling waits for
 * onPinConfirmed after a successful PIN entry. Results arrive on the injected scheduler, and all
 * subscriptions share one CompositeDisposable that onDestroy disposes.
 */
package com.cysavio.secureapp.ui.settings.erase_data;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import unnamed.LockInteractor;
import unnamed.ErrorParser;
import unnamed.EraseDataSettingsView;
import unnamed.SettingsInteractor;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

@InjectViewState
public class EraseDataSettingsPresenter extends MvpPresenter<EraseDataSettingsView> {

    private final LockInteractor appSettings;
    private final SettingsInteractor securityStorage;
    private final Scheduler scheduler;
    private final ErrorParser errorHandler;
    /**
     * Holds both stream subscriptions from onFirstViewAttach; disposed once in onDestroy.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public EraseDataSettingsPresenter(LockInteractor appSettings,
                                      SettingsInteractor securityStorage,
                                      Scheduler scheduler,
                                      ErrorParser errorHandler) {
        this.appSettings = appSettings;
        this.securityStorage = securityStorage;
        this.scheduler = scheduler;
        this.errorHandler = errorHandler;
    }

    private void observeEraseState() {
        // Each emitted value moves the switch with instantly set to true; stream errors go to
        // errorHandler.parse.
        disposables.add(securityStorage.observeStateChanges()
                .observeOn(scheduler)
                .subscribe(this::updateSwitchFromState, errorHandler::parse));
    }

    /**
     * Like observeEraseState, errors go to errorHandler.
     */
    private void observeSettingChanges() {
        disposables.add(appSettings.observeStateChanges()
                .observeOn(scheduler)
                .subscribe(this::handleEraseStateChanged, errorHandler::parse));
    }

    void onEraseClicked() {
        // If the setting is on, a tap asks for the PIN instead of turning it off. If it is off,
        // the tap enables it at once, and the switch follows only when observeStateChanges emits
        // the new value.
        final boolean needConfirmation = securityStorage.isEraseEnabled();
        if (needConfirmation) {
            getViewState().openPinInput();
        } else {
            securityStorage.setEraseEnabled(true);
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

        // The first value is sent with instantly set to false, before either stream is subscribed
        // below.
        getViewState().setEraseDataChecked(securityStorage.isEraseEnabled(), false);

        observeEraseState();
        observeSettingChanges();
    }

    private void updateSwitchFromState(Boolean enabled) throws Throwable {
        getViewState().setEraseDataChecked(enabled, true);
    }

    private void handleEraseStateChanged(boolean enabled) {
        // An emitted true is ignored; only false leaves the screen.
        if (!enabled) {
            getViewState().closeScreen();
        }
    }

    void onPinConfirmed() {
        // The activity calls this only after request code 11 returns RESULT_OK with data.
        securityStorage.setEraseEnabled(false);
    }

}
