/*
 * Connects the emergency PIN settings screen to its presenter. Clicks on the two rows go to the
 * presenter, which answers through the view callbacks: it sets the switch, opens the change
 * screen, warns that a PIN is required, or shows an error. The change screen is started for a
 * result under request code 1, and its return is handed back to the presenter.
 */
package com.cysavio.secureapp.ui.settings.emergency_pin

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.cysavio.secureapp.ui.settings.emergency_pin.change.ChangeEmergencyPinActivity
import moxy.ktx.moxyPresenter
import unnamed.ActivityEmergencyPinSettingsBinding
import unnamed.BaseActivity
import unnamed.ComponentRegistry
import unnamed.EmergencyPinSettingsView
import unnamed.ErrorCommand
import unnamed.RecyclerViewUtil
import unnamed.StringRes
import unnamed.runAfterShortDelay
import unnamed.setupToolbar

/**
 * The emergency PIN settings screen: the switch turns the emergency PIN off, or opens its entry to
 * set one; the second row sets a new one.
 */
class EmergencyPinSettingsActivity : BaseActivity(), EmergencyPinSettingsView {

    private val presenter by moxyPresenter { ComponentRegistry.settingsComponent.emergencyPinSettingsPresenter() }
    private lateinit var viewBinding: ActivityEmergencyPinSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityEmergencyPinSettingsBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // Shows the up arrow, which onSupportNavigateUp turns into a back press.
        setupToolbar(viewBinding.toolbar) {
            setDisplayHomeAsUpEnabled(true)
        }

        // The click handlers sit on the rows. In this class, the switch's checked state is set
        // only through showEmergencyPinEnabled.
        viewBinding.emergencyPinRow.runAfterShortDelay { presenter.onEmergencyPinSwitchClicked() }
        viewBinding.changeEmergencyPinRow.runAfterShortDelay { presenter.onChangeEmergencyPinClicked() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CHANGE_EMERGENCY_PIN) {
            // With or without a new emergency PIN, the state is read again.
            presenter.onEmergencyPinChanged()
        } else {
            // Other request codes go on to the base class's handling.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun showEmergencyPinEnabled(enabled: Boolean) {
        // Mirrors whatever the presenter reports onto the switch, for example after a return from
        // the change screen.
        RecyclerViewUtil.setCheckedSilently(viewBinding.emergencyPinSwitch, enabled)
    }

    override fun openChangeEmergencyPin() {
        startActivityForResult(ChangeEmergencyPinActivity.createIntent(this), REQUEST_CHANGE_EMERGENCY_PIN)
    }

    override fun showPinRequired() {
        // The positive button has a null listener, so it only dismisses the dialog and nothing
        // else follows.
        AlertDialog.Builder(this)
            .setTitle(StringRes.warningTitle)
            .setMessage(StringRes.pinRequiredMessage)
            .setPositiveButton(StringRes.positiveButton, null)
            .show()
    }

    override fun showError(error: ErrorCommand) {
        Toast.makeText(this, error.message, Toast.LENGTH_LONG).show()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object {
        private const val REQUEST_CHANGE_EMERGENCY_PIN = 1
    }
}
