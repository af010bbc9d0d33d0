package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Tells the user that the synced data in the cloud could not be read. Retry and Close each call
 * their listener; leaving the dialog with back or a tap outside calls the dismiss listener.
 * Listeners are not kept across recreation: the owner finds the dialog by its tag and sets them
 * again.
 */
public class RemoteErrorDialog extends DialogFragment {

    @Nullable
    private Runnable retryListener;
    @Nullable
    private Runnable dismissListener;
    @Nullable
    private Runnable closeListener;

    public void setOnRetryListener(@Nullable Runnable listener) {
        retryListener = listener;
    }

    public void setOnDismissListener(@Nullable Runnable listener) {
        dismissListener = listener;
    }

    public void setOnCloseListener(@Nullable Runnable listener) {
        closeListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.remote_container_error_title)
                .setMessage(R.string.remote_container_error_message)
                .setPositiveButton(R.string.retry, (dialog, which) -> run(retryListener))
                .setNegativeButton(R.string.close_button, (dialog, which) -> run(closeListener))
                .create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        run(dismissListener);
    }

    private static void run(@Nullable Runnable listener) {
        if (listener != null) {
            listener.run();
        }
    }
}
