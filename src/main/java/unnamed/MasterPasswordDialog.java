/*
 * Builds an AlertDialog around an inflated password field whose text changes re-evaluate the OK
 * button, so OK is enabled only once the field is non-empty. The title is a string resource kept
 * in the fragment arguments, while the two listeners live in plain fields that callers must set
 * after creation. OK passes the field's text to the password listener; the negative button and
 * onCancel both go through onCancelled.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Consumer;
import androidx.fragment.app.DialogFragment;

/**
 * Dialog asking for the master password (sync encryption, or resetting a forgotten PIN). OK hands
 * the password to the listener; cancel, back or a tap outside calls the cancel listener.
 * Listeners are not kept across recreation: the owner finds the dialog by its tag and sets them
 * again.
 */
public class MasterPasswordDialog extends DialogFragment {

    /**
     * Argument key shared by newInstance, which writes the title resource, and onCreateDialog,
     * which reads it.
     */
    private static final String TITLE_ARG = "title_arg";

    @Nullable
    private Consumer<String> passwordListener;
    @Nullable
    private Runnable cancelListener;
    @Nullable
    private EditText passwordField;

    /**
     * Only the title goes into the arguments, so it survives recreation; the listeners do not.
     */
    public static MasterPasswordDialog newInstance(@StringRes int title) {
        Bundle args = new Bundle();
        args.putInt(TITLE_ARG, title);
        MasterPasswordDialog dialog = new MasterPasswordDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnPasswordEntered(@Nullable Consumer<String> listener) {
        passwordListener = listener;
    }

    /** Same as setOnPasswordEntered. */
    public void setPasswordListener(@Nullable Consumer<String> listener) {
        setOnPasswordEntered(listener);
    }

    public void setOnCancelListener(@Nullable Runnable listener) {
        cancelListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_master_password, null);
        passwordField = view.findViewById(R.id.master_password_field);
        // Each text change reruns updateOkButton, keeping the OK state in step with the field.
        TrimmingTextWatcher.attachWithTrim(passwordField, value -> updateOkButton(), false);

        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getInt(TITLE_ARG))
                .setView(view)
                .setPositiveButton(R.string.ok, (dialog, which) -> onPasswordConfirmed())
                .setNegativeButton(R.string.cancel, (dialog, which) -> onCancelled())
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Called after super.onStart, when the dialog has been shown and its buttons exist, so OK
        // starts disabled for an empty field.
        updateOkButton();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared with the view so later callbacks see null and skip reading a destroyed field.
        passwordField = null;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Covers back and outside taps; the negative button calls onCancelled itself, so each path
        // runs the cancel listener once.
        onCancelled();
    }

    /**
     * OK stays off while the field is empty.
     */
    private void updateOkButton() {
        AlertDialog dialog = (AlertDialog) getDialog();
        // Returns early before the dialog is built or after the view is gone.
        if (dialog == null || passwordField == null) {
            return;
        }
        Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (okButton != null) {
            okButton.setEnabled(passwordField.length() > 0);
        }
    }

    private void onPasswordConfirmed() {
        if (passwordListener != null && passwordField != null) {
            // Nothing happens if no listener is set or the field is already gone.
            passwordListener.accept(passwordField.getText().toString());
        }
    }

    private void onCancelled() {
        if (cancelListener != null) {
            cancelListener.run();
        }
    }
}
