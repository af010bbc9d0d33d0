package com.cysavio.secureapp.ui.start

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.cysavio.secureapp.ui.start.promote.PromoteScreenActivity
import moxy.ktx.moxyPresenter
import unnamed.BaseActivity
import unnamed.ComponentRegistry
import unnamed.ErrorCommand
import unnamed.InputPinFragment
import unnamed.R
import unnamed.StartScreenModule
import unnamed.StartScreenView

/**
 * The launcher screen: StartScreenPresenter routes to the PIN pad (hosted here while a PIN is
 * set), the promote carousel on a first run, or the main screen.
 */
class StartScreenActivity : BaseActivity(), StartScreenView {

    private val presenter by moxyPresenter {
        ComponentRegistry.getAppComponent().startScreenComponent(StartScreenModule()).startScreenPresenter()
    }

    /** The launcher is the lock's own screen: it shows the PIN pad while the app is locked. */
    override val asksForPin = false

    private lateinit var errorText: TextView
    private lateinit var retryButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start_screen)
        errorText = findViewById(R.id.startErrorText)
        retryButton = findViewById(R.id.startRetryButton)
        retryButton.setOnClickListener {
            errorText.visibility = View.GONE
            retryButton.visibility = View.GONE
            presenter.onRetryClicked()
        }
        // A restored PIN pad keeps its place in the fragment manager but not its callbacks.
        (supportFragmentManager.findFragmentByTag(PIN_PAD_TAG) as InputPinFragment?)?.let(::listenToPinPad)
    }

    override fun showPinPad() {
        if (supportFragmentManager.findFragmentByTag(PIN_PAD_TAG) != null) return
        // The app lock, as RequestPinActivity's: forgot-PIN is offered, and too many wrong PINs
        // (or the emergency PIN) erase the data and come back here. (The second flag reaches
        // InputPinPresenter as its fingerprint-only mode, in which the limit only shows the exit
        // dialog, so it stays false.)
        val pinFragment = InputPinFragment.newInstance(true, false)
        listenToPinPad(pinFragment)
        supportFragmentManager.beginTransaction()
            .replace(R.id.pin_fragment_container, pinFragment, PIN_PAD_TAG)
            .commitNowAllowingStateLoss()
    }

    private fun listenToPinPad(pinFragment: InputPinFragment) {
        pinFragment.setPinListener { openMainScreen() }
        pinFragment.setPostResetAction(Runnable { openMainScreen() })
    }

    override fun openPromoteScreen() {
        startActivity(Intent(this, PromoteScreenActivity::class.java))
        finish()
    }

    override fun openMainScreen() {
        startActivity(Intent().setClassName(this, MAIN_SCREEN_ACTIVITY))
        finish()
    }

    override fun showError(error: ErrorCommand) {
        errorText.text = error.message
        errorText.visibility = View.VISIBLE
        retryButton.visibility = View.VISIBLE
    }

    companion object {
        private const val PIN_PAD_TAG = "pin_pad_tag"

        /**
         * The main screen (com.cysavio.securex.ui.main.MainScreenActivity), started by name.
         */
        private const val MAIN_SCREEN_ACTIVITY = "com.cysavio.securex.ui.main.MainScreenActivity"

        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, StartScreenActivity::class.java)
    }
}
