package com.cysavio.secureapp.ui.settings.pin.input

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import unnamed.ActivityInputPinBinding
import unnamed.BaseActivity
import unnamed.ComponentRegistry
import unnamed.R

/**
 * Asks for the PIN before a protected settings change (turning erase data off, deleting intruder
 * photos). The right PIN closes the screen with RESULT_OK and the PIN in [EXTRA_PIN]; a wrong one
 * is refused and the field emptied; leaving the screen cancels.
 */
class InputPinActivity : BaseActivity() {

    private val lockInteractor by lazy { ComponentRegistry.appComponentInstance.lockManager() }
    private lateinit var viewBinding: ActivityInputPinBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityInputPinBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        val pinLength = lockInteractor.getPinLength()
        viewBinding.etPin.filters = arrayOf(InputFilter.LengthFilter(pinLength))
        viewBinding.etPin.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable) {
                if (s.length == pinLength) {
                    val pin = s.toString()
                    s.clear()
                    onPinEntered(pin)
                }
            }
        })
    }

    private fun onPinEntered(pin: String) {
        if (lockInteractor.isPinValid(pin)) {
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_PIN, pin))
            finish()
        } else {
            viewBinding.tvPrompt.setText(R.string.settings_wrong_pin)
        }
    }

    companion object {
        const val EXTRA_PIN = "pin_arg"

        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, InputPinActivity::class.java)
    }
}
