package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Consumer;

/**
 * ErrorHandler of an Activity: a billing error gets a dialog offering a retry, any other error's
 * message goes to the screen.
 */
public class ActivityErrorHandler implements ErrorHandler {

    private final Activity activity;

    public ActivityErrorHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(ErrorCommand error, Consumer<String> showMessage, Runnable retry) {
        if (error.getType() == ErrorType.BILLING) {
            // Nothing is shown on a screen that is already going away.
            if (activity.isFinishing()) {
                return;
            }
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.common_error)
                    .setMessage(error.getMessage())
                    .setPositiveButton(R.string.retry, (dialog, which) -> retry.run())
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        } else {
            showMessage.accept(error.getMessage());
        }
    }
}
