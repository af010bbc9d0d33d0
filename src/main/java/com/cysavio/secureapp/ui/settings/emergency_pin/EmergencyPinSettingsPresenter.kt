package com.cysavio.secureapp.ui.settings.emergency_pin

import com.cysavio.secureapp.ui.common.moxy.AppPresenter
import io.reactivex.rxjava3.core.Scheduler
import moxy.InjectViewState
import unnamed.EmergencyPinSettingsView
import unnamed.ErrorParser
import unnamed.LockInteractor
import unnamed.SettingsInteractor

/**
 * The emergency PIN: typed on the lock screen instead of the PIN, it erases the vault. It needs a
 * PIN (and, as the settings screen checks before opening this one, a subscription).
 */
@InjectViewState
class EmergencyPinSettingsPresenter(
    private val lockInteractor: LockInteractor,
    private val settingsInteractor: SettingsInteractor,
    uiScheduler: Scheduler,
    errorParser: ErrorParser
) : AppPresenter<EmergencyPinSettingsView>(uiScheduler, errorParser) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        showState()
    }

    private fun showState() {
        viewState.showEmergencyPinEnabled(settingsInteractor.isEmergencyAvailable())
    }

    /**
     * The switch: an emergency PIN that is on is removed; otherwise one is set.
     */
    fun onEmergencyPinSwitchClicked() {
        if (settingsInteractor.isEmergencyAvailable()) {
            settingsInteractor.setupEmergencyPin(null)
                .subscribeCompletable(::showState) { error -> viewState.showError(errorParser.parse(error)) }
        } else {
            onChangeEmergencyPinClicked()
        }
    }

    fun onChangeEmergencyPinClicked() {
        if (lockInteractor.isPinSet()) {
            viewState.openChangeEmergencyPin()
        } else {
            viewState.showPinRequired()
        }
    }

    /**
     * The emergency PIN entry closed (with or without a new emergency PIN).
     */
    fun onEmergencyPinChanged() {
        showState()
    }
}
