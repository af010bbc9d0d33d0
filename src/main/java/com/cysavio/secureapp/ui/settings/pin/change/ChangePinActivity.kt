package com.cysavio.secureapp.ui.settings.pin.change

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import moxy.ktx.moxyPresenter
import unnamed.BaseActivity
import unnamed.ComponentRegistry
import unnamed.ErrorCommand
import unnamed.FragmentInputPinBinding
import unnamed.PinView
import unnamed.R
import unnamed.StringRes

/**
 * Sets a first PIN or changes the one that is set (ChangePinPresenter): the current PIN first
 * while one is set, then the new PIN twice on the PIN pad's keys. Ends with RESULT_OK once the
 * PIN is stored.
 */
class ChangePinActivity : BaseActivity(), PinView {

    private val presenter by moxyPresenter {
        ComponentRegistry.getAppComponent().settingsComponent().changePinPresenter()
    }

    private lateinit var viewBinding: FragmentInputPinBinding

    private val input = StringBuilder()
    private var pinLength = PIN_LENGTH
    private var oldPin: String? = null
    private var stage = Stage.NEW

    private enum class Stage { CURRENT, NEW, REPEAT, SAVING }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = FragmentInputPinBinding.inflate(layoutInflater, null, false)
        setContentView(viewBinding.root)
        setTitle(R.string.change_pin_title)

        viewBinding.promptSwitcher.setFactory { android.widget.TextView(this).apply { textSize = 16f } }
        listOf(
            viewBinding.button0, viewBinding.button1, viewBinding.button2, viewBinding.button3,
            viewBinding.button4, viewBinding.button5, viewBinding.button6, viewBinding.button7,
            viewBinding.button8, viewBinding.button9
        ).forEachIndexed { digit, button -> button.setOnClickListener { onDigit('0' + digit) } }
        viewBinding.buttonDelete.setOnClickListener {
            if (input.isNotEmpty()) {
                input.setLength(input.length - 1)
                viewBinding.pinIndicator.clear()
            }
        }
        viewBinding.pinIndicator.setMaxLength(pinLength)
    }

    private fun onDigit(digit: Char) {
        if (stage == Stage.SAVING || input.length >= pinLength) return
        input.append(digit)
        viewBinding.pinIndicator.addDigit(digit)
        if (input.length < pinLength) return

        val pin = input.toString()
        input.setLength(0)
        when (stage) {
            Stage.CURRENT -> {
                oldPin = pin
                showStage(Stage.NEW)
            }
            Stage.NEW -> presenter.onPinEntered(oldPin, pin)
            Stage.REPEAT -> {
                stage = Stage.SAVING
                presenter.onPinEntered(oldPin, pin)
            }
            Stage.SAVING -> Unit
        }
    }

    private fun showStage(stage: Stage) {
        this.stage = stage
        input.setLength(0)
        viewBinding.pinIndicator.reset()
        viewBinding.promptSwitcher.setCurrentText(
            getString(
                when (stage) {
                    Stage.CURRENT -> StringRes.enterPinPrompt
                    Stage.NEW -> R.string.change_pin_enter
                    else -> R.string.change_pin_repeat
                }
            )
        )
    }

    /**
     * The form's start: the current PIN while one is set, else the new PIN.
     */
    override fun startPinForm() {
        oldPin = null
        showStage(if (ComponentRegistry.getAppComponent().lockManager().isPinSet()) Stage.CURRENT else Stage.NEW)
    }

    override fun showPinPrompt() {
        showStage(Stage.NEW)
    }

    /**
     * The first new PIN is kept: it is asked again.
     */
    override fun showPinRepeat() {
        showStage(Stage.REPEAT)
    }

    /**
     * A fresh form drops the message of the last try.
     */
    override fun hidePinMessage() {
        viewBinding.errorText.visibility = View.GONE
    }

    override fun showPinMismatch() {
        Toast.makeText(this, R.string.change_pin_mismatch, Toast.LENGTH_LONG).show()
        finish()
    }

    /**
     * The PIN was stored (or the PIN was removed elsewhere): the screen ends, with RESULT_OK while
     * a PIN is set.
     */
    override fun showPinChanged() {
        if (ComponentRegistry.getAppComponent().lockManager().isPinSet()) {
            Toast.makeText(this, R.string.change_pin_done, Toast.LENGTH_SHORT).show()
            setResult(Activity.RESULT_OK)
        }
        finish()
    }

    /**
     * The PIN could not be stored (e.g. a wrong current PIN): the message shows and the form
     * starts over.
     */
    override fun showPinMessage(error: ErrorCommand) {
        presenter.resetPinForm()
        viewBinding.errorText.text = error.message
        viewBinding.errorText.visibility = View.VISIBLE
    }

    /**
     * True while the PIN is being stored: the keys wait.
     */
    override fun setPinSaving(saving: Boolean) {
        viewBinding.root.alpha = if (saving) 0.5f else 1f
    }

    override fun setPinLength(mode: Int) {
        pinLength = mode
        viewBinding.pinIndicator.setMaxLength(mode)
    }

    companion object {
        /**
         * The number of digits of a new PIN.
         */
        private const val PIN_LENGTH = 4

        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, ChangePinActivity::class.java)
    }
}
