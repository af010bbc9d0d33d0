package unnamed

import javax.crypto.Cipher
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * View of the PIN pad (InputPinPresenter): the entered digits as dots, the fingerprint prompt,
 * failed attempts, the emergency and forgot-PIN options and the unlock result.
 */
interface PinPadView : MvpView {

    /**
     * setLoading and hideLoading share the tag "pin_loading", so only the latest is replayed.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "pin_loading")
    fun setLoading(loading: Boolean)

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "pin_loading")
    fun hideLoading()

    @AddToEndSingle
    fun setPinLength(length: Int)

    /**
     * Dots added, removed and reset share the tag "pin_input"; the count is the number of digits
     * entered so far.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "pin_input")
    fun addPinDot(count: Int)

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "pin_input")
    fun removePinDot(count: Int)

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "pin_input")
    fun resetPinInput()

    @OneExecution
    fun showPinWrong()

    @AddToEndSingle
    fun hidePinError()

    @AddToEndSingle
    fun showFailedAttempts(attempts: Int)

    @AddToEndSingle
    fun showEmergencyOption()

    @OneExecution
    fun showEmergencyHint()

    @AddToEndSingle
    fun setForgotPinVisible(visible: Boolean)

    /**
     * The fingerprint prompt and the PIN-only mode share the tag "pin_fingerprint".
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "pin_fingerprint")
    fun showFingerprintPrompt(cipher: Cipher)

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "pin_fingerprint")
    fun hideFingerprintPrompt()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "pin_fingerprint")
    fun showPinOnly()

    @OneExecution
    fun showErrorText(message: String)

    /**
     * The master password was accepted in place of the PIN.
     */
    @OneExecution
    fun showPinRetryMessage()

    @OneExecution
    fun showTooManyAttempts()

    @OneExecution
    fun showLocked()

    @OneExecution
    fun navigateUnlocked(pin: String)
}
