package unnamed

import javax.crypto.Cipher
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * View of the PIN pad (InputPinFragment, driven by InputPinPresenter): the entered digits as dots,
 * the fingerprint prompt, failed attempts, the emergency and forgot-PIN options and the unlock
 * result.
 */
interface PinPadView : MvpView {

    /**
     * setLoading and showFingerprintSuccess share the tag "pin_loading", so only the latest is
     * replayed.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "pin_loading")
    fun setLoading(loading: Boolean)

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "pin_loading")
    fun showFingerprintSuccess()

    @AddToEndSingle
    fun setMaxPinLength(length: Int)

    /**
     * Dots added, cleared and reset share the tag "pin_input"; the count is the number of digits
     * entered so far.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "pin_input")
    fun showPinLengthPrompt(length: Int)

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "pin_input")
    fun clearPin(fieldsCount: Int)

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "pin_input")
    fun showInitialPrompt()

    @OneExecution
    fun animatePinIndicator()

    @AddToEndSingle
    fun showEnterPinPrompt()

    @AddToEndSingle
    fun showAttemptsLeft(attemptsLeft: Int)

    /**
     * The emergency PIN is on: the pad shows its hint.
     */
    @AddToEndSingle
    fun showEmergencyOption() = setHintVisible(true)

    @AddToEndSingle
    fun setHintVisible(isVisible: Boolean)

    @AddToEndSingle
    fun setResetButtonVisible(isVisible: Boolean)

    /**
     * The fingerprint prompt and the PIN-only mode share the tag "pin_fingerprint".
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "pin_fingerprint")
    fun startFingerprintAuth(decryptionCipher: Cipher)

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "pin_fingerprint")
    fun stopFingerprintListening()

    @OneExecution
    fun showError(message: String)

    @OneExecution
    fun showErrorDialog(error: ErrorCommand)

    @OneExecution
    fun showErrorToast(errorCommand: ErrorCommand)

    /**
     * Opens the reset-PIN screen (master password in place of the PIN).
     */
    @OneExecution
    fun navigateToResetPin()

    @OneExecution
    fun onResetComplete()

    @OneExecution
    fun showExitDialog()

    @OneExecution
    fun navigateToStartScreen()

    @OneExecution
    fun deliverPin(pin: String)

    @OneExecution
    fun prepareImageCapture()

    @OneExecution
    fun takePhoto()

    /*
     * InputPinPresenter's names for the same commands. Each forwards to the method the fragment
     * implements; PinPadViewState records the forwarded command.
     */

    fun hideLoading() = setLoading(false)

    fun setPinLength(length: Int) = setMaxPinLength(length)

    fun addPinDot(count: Int) = showPinLengthPrompt(count)

    fun removePinDot(count: Int) = clearPin(count)

    fun resetPinInput() = showInitialPrompt()

    fun showPinWrong() = animatePinIndicator()

    fun hidePinError() = showEnterPinPrompt()

    /**
     * The presenter counts failed attempts; the screen tells the attempts left of the 10 that
     * lead to the too-many-attempts path (none shown before the first failure).
     */
    fun showFailedAttempts(attempts: Int) = showAttemptsLeft(if (attempts == 0) 0 else 10 - attempts)

    fun showEmergencyHint() = setHintVisible(true)

    fun setForgotPinVisible(visible: Boolean) = setResetButtonVisible(visible)

    fun showFingerprintPrompt(cipher: Cipher) = startFingerprintAuth(cipher)

    fun hideFingerprintPrompt() = stopFingerprintListening()

    fun showPinOnly() = stopFingerprintListening()

    fun showErrorText(message: String) = showError(message)

    fun showErrorInfo(error: ErrorCommand) = showErrorDialog(error)

    fun showPinError(error: ErrorCommand) = showErrorToast(error)

    fun showPinRetryMessage() = navigateToResetPin()

    fun showTooManyAttempts() = showExitDialog()

    fun showLocked() = navigateToStartScreen()

    fun navigateUnlocked(pin: String) = deliverPin(pin)
}
