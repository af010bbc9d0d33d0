package com.cysavio.secureapp.ui.settings.pin.input

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import unnamed.BaseActivity
import unnamed.InputPinFragment
import unnamed.R

/**
 * Asks for the PIN to confirm a settings change (e.g. turning erase-data off): the PIN pad
 * (InputPinFragment) without forgot-PIN; the right PIN ends the screen with RESULT_OK.
 */
class InputPinActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_input_pin)

        val pinFragment = supportFragmentManager.findFragmentByTag(PIN_PAD_TAG) as InputPinFragment?
            ?: InputPinFragment.newInstance(false, false).also {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.pin_fragment_container, it, PIN_PAD_TAG)
                    .commitNowAllowingStateLoss()
            }
        pinFragment.setPinListener {
            // The caller reads a result with an Intent as confirmed.
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    companion object {
        private const val PIN_PAD_TAG = "pin_pad_tag"

        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, InputPinActivity::class.java)
    }
}
