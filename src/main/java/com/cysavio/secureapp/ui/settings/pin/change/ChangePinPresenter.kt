/*
 * Drives a two-step PIN change: the first entry is kept as the pending PIN, and the second must
 * match it before settingsInteractor.setupPin saves it together with the old PIN. While that call
 * runs, the view shows a saving state, then either showPinChanged or a parsed error message. A
 * separate subscription to the lock interactor's pin-lock state also calls showPinChanged when the
 * lock goes from active to inactive. resetPinForm clears the pending PIN so the next entry starts
 * over.
 */
package com.cysavio.secureapp.ui.settings.pin.change

import com.cysavio.secureapp.ui.common.moxy.AppPresenter
import moxy.InjectViewState
import unnamed.ErrorParser
import unnamed.LockInteractor
import unnamed.PinView
import unnamed.SettingsInteractor
import io.reactivex.rxjava3.core.Scheduler

@InjectViewState
class ChangePinPresenter(
        private val lockInteractor: LockInteractor,
        private val settingsInteractor: SettingsInteractor,
        uiScheduler: Scheduler,
        errorParser: ErrorParser
) : AppPresenter<PinView>(uiScheduler, errorParser) {

    /**
     * Last lock state seen, so showPinChanged fires only on a change from active to inactive.
     */
    private var pinActive = false
    /**
     * This holds the first of the two entries, and null means the next onPinEntered is the first
     * step. Only resetPinForm clears it, so after a mismatch the following entry is compared with
     * it again.
     */
    private var pendingPin: String? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.apply {
            startPinForm()
            hidePinMessage()
        }
        observePinLockState()
    }

    private fun onPinActiveStateReceived(active: Boolean) {
        // pinActive starts false, so the first emission only records the state and never calls
        // showPinChanged.
        if (pinActive && !active) {
            viewState.showPinChanged()
        }
        pinActive = active
    }

    private fun observePinLockState() {
        lockInteractor.pinLockActiveObservable.subscribeObservable(::onPinActiveStateReceived)
    }

    private fun storePendingPin(pin: String) {
        pendingPin = pin
        viewState.showPinRepeat()
    }

    private fun changePin(oldPin: String?, pin: String) {
        // A mismatch keeps pendingPin: with "1234" pending, an entry of "1235" shows the mismatch
        // message and saves nothing.
        if (!pendingPin.equals(pin)) {
            viewState.showPinMismatch()
            return
        }

        viewState.setPinSaving(true)

        settingsInteractor.setupPin(oldPin, pin)
                .observeOn(uiScheduler)
                .doFinally { viewState.setPinSaving(false) }
                .subscribe({ this.onPinChangeSuccess() }, this::onPinChangingError)
                .retainSubscription()
    }

    private fun onPinChangeSuccess() {
        viewState.showPinChanged()
    }

    private fun onPinChangingError(e: Throwable) {
        val errorInfo = errorParser.parse(e)
        viewState.showPinMessage(errorInfo)
    }

    fun onPinEntered(oldPin: String?, pin: String) {
        if (pendingPin == null) {
            storePendingPin(pin)
        } else {
            changePin(oldPin, pin)
        }
    }

    fun showError(length: Int) {
        viewState.showPinPrompt()
        viewState.setPinLength(length)
    }

    fun resetPinForm() {
        pendingPin = null
        viewState.startPinForm()
        viewState.hidePinMessage()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }
}
