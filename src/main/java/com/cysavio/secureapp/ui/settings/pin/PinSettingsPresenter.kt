package com.cysavio.secureapp.ui.settings.pin

import com.cysavio.secureapp.ui.common.moxy.AppPresenter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import moxy.InjectViewState
import unnamed.ErrorParser
import unnamed.LockInteractor
import unnamed.OnboardingInteractor
import unnamed.PinSettingsView
import unnamed.SettingsInteractor

/**
 * The PIN settings: whether a PIN is set (setting or changing it goes through the PIN entry
 * screen) and fingerprint unlock, which needs a PIN. Setting the PIN is also the onboarding's
 * security step.
 */
@InjectViewState
class PinSettingsPresenter(
    private val lockInteractor: LockInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val onboardingInteractor: OnboardingInteractor,
    uiScheduler: Scheduler,
    errorParser: ErrorParser
) : AppPresenter<PinSettingsView>(uiScheduler, errorParser) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        lockInteractor.observeStateChanges().subscribeObservable(::onPinStateChanged)
        lockInteractor.observeSwitchState().subscribeObservable(viewState::showFingerprintState)
    }

    private fun onPinStateChanged(pinSet: Boolean) {
        val pinLength = if (pinSet) settingsInteractor.getPinLength() else 0
        viewState.showPinState(pinSet, pinLength)
        if (pinSet) {
            // The onboarding's "lock required" step (5) is done once a PIN is set.
            onboardingInteractor.advanceToStep6()
        }
    }

    fun onChangePinClicked() {
        viewState.openChangePin()
    }

    /**
     * Fingerprint unlock needs a PIN to fall back on, so without one the PIN entry opens first.
     * An enabled fingerprint is turned off; turning it on needs an enrolled fingerprint.
     */
    fun onFingerprintClicked() {
        when {
            !lockInteractor.isPinSet() -> viewState.openChangePin()
            lockInteractor.isFingerprintEnabled() -> changeFingerprint(lockInteractor.enrollFingerprint())
            !lockInteractor.isFingerprintAvailable() -> viewState.showFingerprintUnavailable()
            else -> changeFingerprint(lockInteractor.syncFingerprint())
        }
    }

    private fun changeFingerprint(change: Completable) {
        viewState.setFingerprintLoading(true)
        change.doFinally { viewState.setFingerprintLoading(false) }
            .subscribeCompletable({}, { error -> viewState.showError(errorParser.parse(error)) })
    }
}
