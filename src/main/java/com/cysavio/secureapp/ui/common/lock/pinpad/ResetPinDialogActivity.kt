/*
 * Runs the forgot-PIN flow entirely in dialogs over an otherwise empty activity: the confirm
 * button starts the lock manager's resetPin, and success alone calls setResult(RESULT_OK) before
 * finishing. Every other exit finishes without setting a result: the negative button, cancelling
 * the first dialog, and dismissing the error dialog.
 */
package com.cysavio.secureapp.ui.common.lock.pinpad

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import unnamed.BaseActivity
import unnamed.ComponentRegistry
import unnamed.R

/**
 * The forgot-PIN reset the PIN pad opens once the master password was accepted: it asks to reset
 * the PIN, removes it (the app stays unlocked) and ends with RESULT_OK; cancelling ends with
 * RESULT_CANCELED.
 */
class ResetPinDialogActivity : BaseActivity() {

    /**
     * Owns the reset subscription so onDestroy can dispose it; a reset still pending at that point
     * then never reaches setResult or finish.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AlertDialog.Builder(this)
            .setTitle(R.string.reset_pin_title)
            .setMessage(R.string.reset_pin_message)
            .setPositiveButton(R.string.reset_pin_confirm) { _, _ -> resetPin() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> finish() }
            .setOnCancelListener { finish() }
            .show()
    }

    private fun resetPin() {
        // The result is observed on the main thread because both callbacks change the activity and
        // show dialogs. On failure, the error reporter turns the error into the message, and the
        // activity closes without a result only when that dialog is dismissed.
        disposables.add(
            ComponentRegistry.getAppComponent().lockManager().resetPin()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    setResult(Activity.RESULT_OK)
                    finish()
                }, { error ->
                    AlertDialog.Builder(this)
                        .setTitle(R.string.reset_pin_title)
                        .setMessage(ComponentRegistry.getAppComponent().errorReporter().parse(error).message)
                        .setPositiveButton(android.R.string.ok) { _, _ -> finish() }
                        .setOnCancelListener { finish() }
                        .show()
                })
        )
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, ResetPinDialogActivity::class.java)
    }
}
