package com.cysavio.secureapp.ui.settings.emergency_pin.change

import com.cysavio.secureapp.ui.common.moxy.AppPresenter
import io.reactivex.rxjava3.core.Scheduler
import java.security.GeneralSecurityException
import moxy.InjectViewState
import unnamed.ChangeEmergencyPinView
import unnamed.ErrorParser
import unnamed.LockInteractor
import unnamed.SettingsInteractor

/**
 * Sets the emergency PIN: typed twice, as long as the PIN and different from it.
 */
@InjectViewState
class ChangeEmergencyPinPresenter(
    private val lockInteractor: LockInteractor,
    private val settingsInteractor: SettingsInteractor,
    uiScheduler: Scheduler,
    errorParser: ErrorParser
) : AppPresenter<ChangeEmergencyPinView>(uiScheduler, errorParser) {

    /**
     * The first entry, until the second one arrives; null means the next entry is a first one.
     */
    private var pendingPin: String? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setPinLength(lockInteractor.getPinLength())
        viewState.setInputEnabled(true)
        viewState.showEnterPin()
    }

    fun onPinEntered(pin: String) {
        val firstPin = pendingPin
        when {
            firstPin == null -> {
                pendingPin = pin
                viewState.showRepeatPin()
            }
            firstPin != pin -> {
                startOver()
                viewState.showPinsDiffer()
            }
            else -> savePin(pin)
        }
    }

    private fun savePin(pin: String) {
        viewState.setInputEnabled(false)
        settingsInteractor.setupEmergencyPin(pin)
            .subscribeCompletable(viewState::closeWithSuccess, ::onSaveFailed)
    }

    /**
     * SettingsInteractor refuses an emergency PIN equal to the PIN with a GeneralSecurityException.
     */
    private fun onSaveFailed(error: Throwable) {
        startOver()
        viewState.setInputEnabled(true)
        if (error is GeneralSecurityException) {
            viewState.showSameAsPin()
        } else {
            viewState.showError(errorParser.parse(error))
        }
    }

    private fun startOver() {
        pendingPin = null
        viewState.showEnterPin()
    }
}
