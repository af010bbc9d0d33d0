package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Keeps the soft keyboard of a list screen (its toolbar search field) from popping up again when
 * the user comes back from the share sheet: onShare hides it and holds it hidden, onResume lets
 * the window use its normal keyboard mode again.
 */
public final class KeyboardShareWorkaround {

    private static final int NOT_SAVED = -1;

    private final Activity activity;

    /**
     * The window's soft input mode from before onShare; NOT_SAVED while no share is pending.
     */
    private int savedSoftInputMode = NOT_SAVED;

    public KeyboardShareWorkaround(Activity activity) {
        this.activity = activity;
    }

    /**
     * Call before the share sheet opens. A second call before onResume keeps the mode saved by
     * the first.
     */
    public void onShare() {
        Window window = activity.getWindow();
        if (savedSoftInputMode == NOT_SAVED) {
            savedSoftInputMode = window.getAttributes().softInputMode;
        }
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
        int adjustMode = savedSoftInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST;
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | adjustMode);
    }

    /**
     * Call from the fragment's onResume; without a pending share it changes nothing.
     */
    public void onResume() {
        if (savedSoftInputMode == NOT_SAVED) {
            return;
        }
        activity.getWindow().setSoftInputMode(savedSoftInputMode);
        savedSoftInputMode = NOT_SAVED;
    }
}
