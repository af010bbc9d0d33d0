/*
 * Form for the master password, backed by ChangeMasterPasswordPresenter. The presenter reports
 * whether a password is already set; that report shows the current-password field and decides
 * whether its text is sent. Save passes the three fields to the presenter, which checks the
 * repetition and runs the change. Validation failures appear in the inline error text, other
 * failures as a toast, and progress disables Save.
 */
package com.cysavio.secureapp.ui.settings.password

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import moxy.ktx.moxyPresenter
import unnamed.ActivityChangeMasterPasswordBinding
import unnamed.BaseActivity
import unnamed.ChangeMasterPasswordView
import unnamed.ComponentRegistry
import unnamed.ErrorCommand
import unnamed.R
import unnamed.runAfterShortDelay
import unnamed.setupToolbar

/**
 * Sets or changes the master password of the synced container: the current one (while one is
 * set), the new one and its repetition. Closes with RESULT_OK once it is changed.
 */
class ChangeMasterPasswordActivity : BaseActivity(), ChangeMasterPasswordView {

    private val presenter by moxyPresenter {
        // The intent flag picks the sync component that builds the presenter; an intent without
        // the extra counts as false.
        ComponentRegistry.getSettingsSyncComponent(intent.getBooleanExtra(EXTRA_SYNC_ON_COMPLETE, false))
            .changeMasterPasswordPresenter()
    }
    private lateinit var viewBinding: ActivityChangeMasterPasswordBinding
    /**
     * False until the presenter reports; until then null is sent for the current password.
     */
    private var passwordSet = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityChangeMasterPasswordBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        setupToolbar(viewBinding.toolbar) {
            setDisplayHomeAsUpEnabled(true)
        }

        viewBinding.btnSave.runAfterShortDelay {
            // The message of the previous try is hidden before each new attempt.
            viewBinding.tvError.visibility = View.GONE
            // The presenter reads null as no password set yet, so the current-password text is
            // sent only while that field is shown.
            presenter.onSaveClicked(
                if (passwordSet) viewBinding.etOldPassword.text.toString() else null,
                viewBinding.etNewPassword.text.toString(),
                viewBinding.etRepeatPassword.text.toString()
            )
        }
    }

    override fun showMasterPasswordSet(passwordSet: Boolean) {
        this.passwordSet = passwordSet
        viewBinding.etOldPassword.visibility = if (passwordSet) View.VISIBLE else View.GONE
    }

    override fun showProgress(inProgress: Boolean) {
        viewBinding.progress.visibility = if (inProgress) View.VISIBLE else View.GONE
        // Save stays off while a change runs, so a second change cannot start before the first
        // ends.
        viewBinding.btnSave.isEnabled = !inProgress
    }

    override fun showPasswordError(error: ErrorCommand) {
        // The presenter routes validation errors here, so they show beside the fields instead of
        // as a toast.
        showErrorText(error.message)
    }

    override fun showPasswordsDiffer() {
        showErrorText(getString(R.string.settings_passwords_differ))
    }

    override fun showError(error: ErrorCommand) {
        Toast.makeText(this, error.message, Toast.LENGTH_LONG).show()
    }

    override fun closeWithSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun showErrorText(text: String?) {
        // A null message leaves the error line empty but still visible.
        viewBinding.tvError.text = text
        viewBinding.tvError.visibility = View.VISIBLE
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object {
        /**
         * Key written by createIntent and read when the presenter is built.
         */
        private const val EXTRA_SYNC_ON_COMPLETE = "sync_on_complete_arg"

        /**
         * [syncOnComplete]: after the change a sync run is asked for (true from the settings; the
         * sync setup screen runs its own).
         */
        @JvmStatic
        fun createIntent(context: Context, syncOnComplete: Boolean): Intent =
            Intent(context, ChangeMasterPasswordActivity::class.java)
                .putExtra(EXTRA_SYNC_ON_COMPLETE, syncOnComplete)
    }
}
