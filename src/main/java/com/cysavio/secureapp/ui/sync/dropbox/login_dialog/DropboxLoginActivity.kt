package com.cysavio.secureapp.ui.sync.dropbox.login_dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.cysavio.secureapp.R
import com.dropbox.core.android.Auth
import moxy.ktx.moxyPresenter
import unnamed.AppModule
import unnamed.BaseActivity
import unnamed.ComponentRegistry
import unnamed.DropboxLoginView
import unnamed.ErrorCommand

/**
 * The Dropbox sign-in screen the sync setup opens (ScannerLauncher.release): the sign-in itself
 * runs on Dropbox's OAuth page (the SDK's AuthActivity); when this screen comes back to the front
 * the credential the page gave goes to the presenter, which links the sync to that account.
 */
class DropboxLoginActivity : BaseActivity(), DropboxLoginView {

    private val presenter by moxyPresenter { ComponentRegistry.settingsSyncInstance.dropboxLoginPresenter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dropbox_login)
        findViewById<View>(R.id.dropboxLoginButton).setOnClickListener { presenter.onLoginClicked() }
    }

    override fun onResume() {
        super.onResume()
        presenter.onAuthFinished(Auth.getDbxCredential())
    }

    override fun startDropboxAuth() {
        Auth.startOAuth2PKCE(this, getString(R.string.dropbox_app_key), AppModule().createRequestConfig())
    }

    override fun showProgress(inProgress: Boolean) {
        findViewById<View>(R.id.dropboxLoginProgress).visibility = if (inProgress) View.VISIBLE else View.GONE
        findViewById<View>(R.id.dropboxLoginButton).isEnabled = !inProgress
    }

    override fun showError(error: ErrorCommand) {
        Toast.makeText(this, error.message, Toast.LENGTH_SHORT).show()
    }

    override fun closeWithSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
