/*
 * Shows a dialog asking the user to set a master password for sync, and forwards its button clicks
 * to SetMasterPasswordPresenter. The presenter then drives the dialog through the view methods:
 * showIdle, showProgress, showError, showPasswordDialog and closeView. Positive opens password
 * entry in a child MasterPasswordDialog, negative submits without a password, and neutral only
 * closes. While the child dialog is open, this dialog's window is hidden, and it reappears once a
 * password is entered. Every view method uses the dialog and button fields assigned in
 * onCreateDialog, so that method must have run before the presenter calls them.
 */
package com.cysavio.secureapp.ui.sync.password;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import moxy.MvpAppCompatDialogFragment;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import unnamed.ComponentRegistry;
import unnamed.ErrorCommand;
import unnamed.MasterPasswordDialog;
import unnamed.SetMasterPasswordView;
import unnamed.StringRes;
import unnamed.StyleRes;

public class SetMasterPasswordDialogFragment extends MvpAppCompatDialogFragment implements SetMasterPasswordView {
    /**
     * Left package-private so the presenters binder in the same package can assign the presenter
     * here.
     */
    @InjectPresenter
    SetMasterPasswordPresenter presenter;

    private Button positiveButton;
    private Button negativeButton;
    private AlertDialog dialog;

    @Override
    public void showProgress() {
        dialog.setMessage(getString(StringRes.loading_message));
        positiveButton.setEnabled(false);
        negativeButton.setEnabled(false);
    }

    @Override
    public void showError(ErrorCommand command) {
        dialog.setMessage(command.getMessage());
        positiveButton.setEnabled(true);
        negativeButton.setEnabled(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ContextThemeWrapper dialogStyleContext =
                new ContextThemeWrapper(getContext(), StyleRes.dialog_theme);

        // Positive and negative get null listeners here and their real listeners after show(). A
        // click then does not dismiss the dialog, so it stays open to show progress or an error.
        dialog = new AlertDialog.Builder(dialogStyleContext)
                .setTitle(StringRes.set_master_password_title)
                .setMessage("")
                .setPositiveButton(StringRes.enter_password_button, null)
                .setNegativeButton(StringRes.without_password_button, null)
                .setNeutralButton(android.R.string.cancel, SetMasterPasswordDialogFragment::onCancelClicked)
                .create();

        // The dialog must be shown before getButton, which returns null until the dialog's buttons
        // exist.
        dialog.show();

        positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(this::onPositiveClicked);

        negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setOnClickListener(this::onNegativeClicked);

        // After recreation the restored password dialog has lost its callback, so it is
        // re-attached by the same tag that showPasswordDialog uses.
        MasterPasswordDialog dialogFragment = (MasterPasswordDialog)
                getChildFragmentManager().findFragmentByTag("enter_master_password");
        if (dialogFragment != null) {
            dialogFragment.setOnPasswordEntered(presenter::submitPassword);
        }

        return dialog;
    }

    @Override
    public void showIdle() {
        dialog.setMessage(getString(StringRes.set_master_password_message));
        positiveButton.setEnabled(true);
        negativeButton.setEnabled(true);
    }

    private void onPositiveClicked(View view) {
        presenter.onEnterPasswordClicked();
    }

    private void onNegativeClicked(View view) {
        presenter.submitWithoutPassword();
    }

    private static void onCancelClicked(DialogInterface dialog, int which) {
        // The dialog closes itself on this button
    }

    @Override
    public void showPasswordDialog() {
        // Hide this dialog while the password dialog is shown
        Window window = dialog.getWindow();
        View decorView = window.getDecorView();
        // INVISIBLE hides this dialog's window content but keeps it in place, so it can be
        // revealed later without being recreated.
        decorView.setVisibility(View.INVISIBLE);

        MasterPasswordDialog dialogFragment = MasterPasswordDialog.newInstance(StringRes.enter_master_password_title);
        dialogFragment.setOnPasswordEntered(this::onPasswordEntered);
        dialogFragment.show(getChildFragmentManager(), "enter_master_password");
    }

    private void onPasswordEntered(String password) {
        // Submitting first sets the progress state, so the dialog shows the loading message when
        // its window becomes visible again.
        presenter.submitPassword(password);

        // Show this dialog again
        Window window = dialog.getWindow();
        View decorView = window.getDecorView();
        decorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void closeView() {
        dismiss();
    }

    /**
     * Called by the presenters binder when Moxy needs a new presenter instance.
     */
    @ProvidePresenter
    SetMasterPasswordPresenter providePresenter() {
        return ComponentRegistry.INSTANCE
                .getSettingsSyncInstance()
                .setMasterPasswordPresenter();
    }
}
