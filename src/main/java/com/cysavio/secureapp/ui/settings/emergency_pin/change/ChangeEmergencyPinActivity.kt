/*
 * Collects the emergency PIN entries for ChangeEmergencyPinPresenter. The presenter first sets the
 * entry length; each entry that reaches that length is then passed on and the field cleared. The
 * presenter drives the prompt text, the mismatch and same-as-PIN messages, and whether the field
 * takes input while a save runs. Leaving through the up arrow ends the screen without a result.
 */
package com.cysavio.secureapp.ui.settings.emergency_pin.change

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.Toast
import moxy.ktx.moxyPresenter
import unnamed.ActivityChangeEmergencyPinBinding
import unnamed.BaseActivity
import unnamed.ChangeEmergencyPinView
import unnamed.ComponentRegistry
import unnamed.ErrorCommand
import unnamed.R
import unnamed.setupToolbar

/**
 * The emergency PIN entry: the new emergency PIN is typed twice; a full entry goes to the
 * presenter, which closes the screen with RESULT_OK once it is stored.
 */
class ChangeEmergencyPinActivity : BaseActivity(), ChangeEmergencyPinView {

    /**
     * Built through the settings component by Moxy's delegate, which keeps the same presenter
     * across configuration changes, so a pending first entry survives a rotation.
     */
    private val presenter by moxyPresenter { ComponentRegistry.settingsComponent.changeEmergencyPinPresenter() }
    private lateinit var viewBinding: ActivityChangeEmergencyPinBinding
    /**
     * Zero until setPinLength runs; the watcher ignores every entry while it is zero.
     */
    private var pinLength = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityChangeEmergencyPinBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        setupToolbar(viewBinding.toolbar) {
            setDisplayHomeAsUpEnabled(true)
        }

        viewBinding.etPin.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable) {
                // A complete entry is handed over and the field emptied for the next one.
                if (pinLength > 0 && s.length == pinLength) {
                    val pin = s.toString()
                    // The text is copied before clearing because s is the live field content.
                    // Clearing fires afterTextChanged again with length 0, which does not match,
                    // so each entry is handed over once.
                    s.clear()
                    presenter.onPinEntered(pin)
                }
            }
        })
    }

    override fun setPinLength(length: Int) {
        pinLength = length
        // The length filter cuts typed or pasted text at the PIN length, so the equality check in
        // the watcher is met exactly. For example, with length 4 a pasted 6-digit text becomes 4
        // digits.
        viewBinding.etPin.filters = arrayOf(InputFilter.LengthFilter(length))
    }

    override fun showEnterPin() {
        viewBinding.tvPrompt.setText(R.string.settings_emergency_pin_enter)
    }

    override fun showRepeatPin() {
        viewBinding.tvPrompt.setText(R.string.settings_emergency_pin_repeat)
    }

    override fun showPinsDiffer() {
        Toast.makeText(this, R.string.settings_emergency_pins_differ, Toast.LENGTH_LONG).show()
    }

    override fun showSameAsPin() {
        Toast.makeText(this, R.string.settings_emergency_pin_same, Toast.LENGTH_LONG).show()
    }

    override fun showError(error: ErrorCommand) {
        Toast.makeText(this, error.message, Toast.LENGTH_LONG).show()
    }

    override fun setInputEnabled(enabled: Boolean) {
        // The presenter turns input off while the emergency PIN is being stored and back on if
        // storing fails.
        viewBinding.etPin.isEnabled = enabled
    }

    override fun closeWithSuccess() {
        // RESULT_OK tells the opening screen that a new emergency PIN was stored; every other exit
        // returns the default canceled result.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, ChangeEmergencyPinActivity::class.java)
    }
}
