/*
 * Runs a PIN pad lock screen: typed digits collect in a buffer until the stored PIN length is
 * reached, and then the PIN is checked. A correct PIN navigates to the unlocked state. A wrong PIN
 * shows an error for one second, and with emergency mode on it also counts failures. The emergency
 * PIN, or the tenth counted failure, locks the app through the lock interactor. Each time the lock
 * state turns locked, the buffer is cleared and a fingerprint prompt is offered if a cipher can be
 * built. The emergency and fingerprint-only flags are false until setEmergencyMode sets them, so
 * the emergency paths stay off before that call.
 */
package com.cysavio.secureapp.ui.common.lock.pinpad

import com.cysavio.secureapp.ui.common.moxy.AppPresenter
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import moxy.InjectViewState
import unnamed.DisposableUtils
import unnamed.ErrorParser
import unnamed.FileProtectionInteractor
import unnamed.LockInteractor
import unnamed.PinPadView
import unnamed.SettingsInteractor
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable

@InjectViewState
class InputPinPresenter(
        private val lockInteractor: LockInteractor,
        private val settingsInteractor: SettingsInteractor,
        private val securityInteractor: FileProtectionInteractor,
        scheduler: Scheduler,
        errorParser: ErrorParser
) : AppPresenter<PinPadView>(scheduler, errorParser) {

    /**
     * Holds the running unlockWithPin check so the next call can dispose it and drop it from
     * disposables before starting another.
     */
    private var pinCheckJob: Disposable? = null
    /**
     * Assigned only after a wrong PIN; onDigitEntered disposes it when showingPinError is true, so
     * typing cancels the pending one-second clear.
     */
    private var errorResetJob: Disposable? = null
    /**
     * Read once in onFirstViewAttach; while it is 0, the length guard in onDigitEntered rejects
     * every digit.
     */
    private var pinLength = 0
    private var failedAttempts = 0
    private var showingPinError = false
    private var unlockInProgress = false
    private var emergencyEnabled = false
    private var fingerprintOnly = false
    private val pinBuffer = StringBuilder()

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setLoading(false)
        viewState.hidePinError()

        // Read from the interactor's saved value, so the count shown carries over from earlier
        // screens.
        failedAttempts = lockInteractor.getFailedAttempts()
        viewState.showFailedAttempts(failedAttempts)

        pinLength = lockInteractor.getPinLength()
        viewState.setPinLength(pinLength)

        observeMasterPassword()
        observeLockState()

        if (settingsInteractor.isEmergencyAvailable()) {
            viewState.showEmergencyOption()
        }
        if (settingsInteractor.isBurglarPhotoEnabled()) viewState.prepareImageCapture()
    }

    fun onDigitEntered(char: Char) {
        // Digits are ignored while lockApp runs; doFinally in onTooManyAttempts clears the flag
        // again.
        if (unlockInProgress) return
        // Typing during the error display cancels the delayed clear and clears the error at once,
        // then goes on to accept the digit.
        if (showingPinError) {
            errorResetJob!!.dispose()
            clearPinError()
        }
        if (pinBuffer.length >= pinLength) return

        pinBuffer.append(char)
        viewState.addPinDot(pinBuffer.length)

        if (pinBuffer.length == pinLength) {
            val pin = pinBuffer.toString()
            // The buffer is emptied before checking, so the next digit always starts a new PIN
            // whatever the result.
            pinBuffer.setLength(0)
            // The emergency PIN acts only when emergency mode is on; blockingGet waits for the
            // interactor's answer on the calling thread.
            if (lockInteractor.isEmergencyPin(pin).blockingGet() && emergencyEnabled) {
                onTooManyAttempts()
            } else {
                if (lockInteractor.isPinValid(pin)) {
                    // A correct PIN resets the saved counter to 0.
                    failedAttempts = 0
                    lockInteractor.saveFailedAttempts(failedAttempts)
                    showUnlockSuccess()
                    viewState.navigateUnlocked(pin)
                } else {
                    showingPinError = true
                    viewState.showPinWrong()
                    // The intruder photo of a wrong PIN (the fragment's front camera).
                    if (settingsInteractor.isBurglarPhotoEnabled()) viewState.takePhoto()
                    // Clears the error after one second on the UI scheduler, unless a new digit
                    // cancels it first.
                    errorResetJob = Completable.complete()
                            .delay(1, TimeUnit.SECONDS, uiScheduler)
                            .subscribe { clearPinError() }

                    // Too many wrong PINs trigger the same action as the emergency PIN
                    if (emergencyEnabled && lockInteractor.isFailedAttemptsLimited()) {
                        // Failures count only when emergency mode is on and the interactor limits
                        // attempts. For example, counts 1 to 9 are saved and shown, while 9
                        // becoming 10 fails the check below and locks the app.
                        failedAttempts++
                        if (failedAttempts < 10) {
                            lockInteractor.saveFailedAttempts(failedAttempts)
                            viewState.showFailedAttempts(failedAttempts)
                        } else {
                            onTooManyAttempts()
                        }
                    }

                    if (emergencyEnabled && settingsInteractor.isEmergencyAvailable()) {
                        viewState.showEmergencyHint()
                    }
                }
            }
        }
    }

    private fun clearPinError() {
        showingPinError = false
        viewState.hidePinError()
        viewState.resetPinInput()
    }

    /**
     * Does nothing on an empty buffer; removePinDot receives the new length.
     */
    fun onDeleteDigit() {
        if (pinBuffer.isNotEmpty()) {
            pinBuffer.deleteCharAt(pinBuffer.length - 1)
            viewState.removePinDot(pinBuffer.length)
        }
    }

    /**
     * In fingerprint-only mode this only shows a message; otherwise it locks the app and blocks
     * digit input until the lock call finishes.
     */
    private fun onTooManyAttempts() {
        if (fingerprintOnly) {
            viewState.showTooManyAttempts()
        } else {
            unlockInProgress = true
            lockInteractor.lockApp()
                    .observeOn(uiScheduler)
                    .doFinally { unlockInProgress = false }
                    .subscribe(
                            { viewState.showLocked() },
                            { onError(it) }
                    )
                    .let { disposables.add(it) }
        }
    }

    fun retry() {
        promptFingerprint()
    }

    /**
     * On success the prompt is hidden and the input reset; any error is parsed and shown as plain
     * text.
     */
    fun unlockWithFingerprint(cipher: Cipher) {
        lockInteractor.unlockWithFingerprint(cipher).subscribeCompletable(
                ::onFingerprintAuthSuccess,
                ::onFingerprintAuthError
        )
    }

    private fun onFingerprintAuthSuccess() {
        viewState.hideFingerprintPrompt()
        showUnlockSuccess()
        viewState.onResetComplete()
    }

    fun protectFile(fileName: String) {
        securityInteractor.protectFile(fileName).subscribeCompletableError(::onError)
    }

    /**
     * A cipher is built only when fingerprint is both available and enabled; a null cipher falls
     * back to PIN-only mode.
     */
    private fun promptFingerprint() {
        val fingerprint = lockInteractor.isFingerprintAvailable() && lockInteractor.isFingerprintEnabled()
        val cipher = if (fingerprint) lockInteractor.createFingerprintCipher() else null

        if (cipher != null) {
            viewState.showFingerprintPrompt(cipher)
        } else {
            viewState.showPinOnly()
        }
    }

    /**
     * Any earlier check is disposed first, so only the latest result reaches the view; loading
     * stays on until the call ends either way.
     */
    fun unlockWithPin(pin: String) {
        DisposableUtils.disposeAndRemove(pinCheckJob, disposables)

        viewState.setLoading(true)
        pinCheckJob = lockInteractor.unlockWithPin(pin)
                .observeOn(uiScheduler)
                .doFinally { viewState.setLoading(false) }
                .subscribe({ showPinRetry() }, { showPinError(it) })

        disposables.add(pinCheckJob!!)
    }

    fun showErrorMessage(message: String) {
        viewState.showErrorText(message)
    }

    /**
     * Turning emergency mode off also switches the view to PIN-only.
     */
    fun setEmergencyMode(enabled: Boolean, fingerprint: Boolean) {
        this.emergencyEnabled = enabled
        this.fingerprintOnly = fingerprint
        if (!enabled) {
            viewState.showPinOnly()
        }
    }

    private fun showPinError(error: Throwable) {
        val info = errorParser.parse(error)
        viewState.showPinError(info)
    }

    private fun onError(error: Throwable) {
        val info = errorParser.parse(error)
        viewState.showErrorInfo(info)
    }

    private fun onFingerprintAuthError(error: Throwable) {
        val info = errorParser.parse(error)
        viewState.showErrorText(info.message)
    }

    private fun showPinRetry() {
        viewState.showPinRetryMessage()
    }

    /**
     * If the query fails, the password is treated as set, so the forgot-PIN option stays visible.
     */
    private fun observeMasterPassword() {
        val setObservable = lockInteractor.isMasterPasswordSet()
                .onErrorReturnItem(true)
        setObservable.subscribeSingle(
                { viewState.setForgotPinVisible(it) },
                { errorParser.handle(it) }
        )
    }

    private fun observeLockState() {
        // distinctUntilChanged drops repeated equal states, so the reset runs once per change to
        // locked; unlock emissions do nothing.
        lockInteractor.lockObservable().distinctUntilChanged().subscribeObservable(
                ::onLockStateChanged
        )
    }

    private fun showUnlockSuccess() {
        viewState.hideLoading()
        viewState.resetPinInput()
    }

    private fun onLockStateChanged(locked: Boolean) {
        if (locked) {
            pinBuffer.setLength(0)
            viewState.resetPinInput()
            promptFingerprint()
        }
    }
}
