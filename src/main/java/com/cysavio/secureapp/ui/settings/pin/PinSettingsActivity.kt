/*
 * Shows the PIN and fingerprint settings for PinSettingsPresenter and passes both row taps to it.
 * The presenter pushes the PIN state and the fingerprint switch state from its lock observers and
 * opens the PIN entry by class name. It also brackets each fingerprint change with a loading
 * state. When fingerprint unlock is unavailable, it asks this screen for a dialog that leads to
 * the system security settings.
 */
package com.cysavio.secureapp.ui.settings.pin

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import moxy.ktx.moxyPresenter
import unnamed.ActivityPinSettingsBinding
import unnamed.BaseActivity
import unnamed.ComponentRegistry
import unnamed.ErrorCommand
import unnamed.PinSettingsView
import unnamed.R
import unnamed.RecyclerViewUtil
import unnamed.StringRes
import unnamed.runAfterShortDelay
import unnamed.setupToolbar

/**
 * The PIN settings screen: whether a PIN is set (a tap opens the PIN entry to set or change it)
 * and the fingerprint unlock switch.
 */
class PinSettingsActivity : BaseActivity(), PinSettingsView {

    private val presenter by moxyPresenter { ComponentRegistry.settingsComponent.pinSettingsPresenter() }
    private lateinit var viewBinding: ActivityPinSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityPinSettingsBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        setupToolbar(viewBinding.toolbar) {
            setDisplayHomeAsUpEnabled(true)
        }

        viewBinding.changePinRow.runAfterShortDelay { presenter.onChangePinClicked() }
        // The switch follows the stored state only; a tap asks the presenter to change it.
        viewBinding.fingerprintRow.runAfterShortDelay { presenter.onFingerprintClicked() }
    }

    override fun showPinState(pinSet: Boolean, pinLength: Int) {
        // The length fills the placeholder of the on text; for example, a set 6-digit PIN shows
        // that text with 6. With no PIN the presenter passes 0, which the off text does not use.
        viewBinding.pinStateValue.text =
            if (pinSet) getString(R.string.settings_pin_on, pinLength) else getString(R.string.settings_pin_off)
    }

    override fun showFingerprintState(enabled: Boolean) {
        RecyclerViewUtil.setCheckedSilently(viewBinding.fingerprintSwitch, enabled)
    }

    override fun setFingerprintLoading(loading: Boolean) {
        // The row ignores taps while a fingerprint change runs; INVISIBLE keeps the progress
        // view's space so the row does not shift.
        viewBinding.fingerprintRow.isEnabled = !loading
        viewBinding.fingerprintProgress.visibility = if (loading) View.VISIBLE else View.INVISIBLE
    }

    /**
     * No result is awaited; the PIN row refreshes because the presenter observes lock state
     * changes.
     */
    override fun openChangePin() {
        // ChangePinActivity, the PIN entry of the lock screens.
        startActivity(Intent().setClassName(this, CHANGE_PIN_SCREEN))
    }

    override fun showFingerprintUnavailable() {
        // Cancel only closes the dialog; the other button opens the system security settings.
        AlertDialog.Builder(this)
            .setMessage(StringRes.noFingerprintsMessage)
            .setNegativeButton(StringRes.cancel, null)
            .setPositiveButton(StringRes.openSettings) { _, _ -> startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS)) }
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
        /**
         * Must match the fully qualified name of ChangePinActivity; after a rename or move,
         * startActivity throws ActivityNotFoundException at runtime.
         */
        private const val CHANGE_PIN_SCREEN = "com.cysavio.secureapp.ui.settings.pin.change.ChangePinActivity"
    }
}
