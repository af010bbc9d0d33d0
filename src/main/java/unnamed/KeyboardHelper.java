package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard control for one screen: hides it, and remembers which field had focus so that
 * focus and keyboard can come back to it (after a dialog or another screen).
 */
public final class KeyboardHelper {

    private final Activity activity;
    private final InputMethodManager inputMethodManager;

    /**
     * The field focused when rememberFocus ran; null when nothing was focused.
     */
    private View rememberedFocus;

    private KeyboardHelper(Activity activity) {
        this.activity = activity;
        this.inputMethodManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static KeyboardHelper from(Activity activity) {
        return new KeyboardHelper(activity);
    }

    /**
     * Any view of the window works as anchor; the focused view is cleared too, so the keyboard
     * does not reopen when the window regains focus.
     */
    public void hide(View anchor) {
        View focused = activity.getCurrentFocus();
        View tokenView = focused != null ? focused : anchor;
        if (tokenView != null) {
            inputMethodManager.hideSoftInputFromWindow(tokenView.getWindowToken(), 0);
        }
        if (focused != null) {
            focused.clearFocus();
        }
    }

    public void rememberFocus() {
        rememberedFocus = activity.getCurrentFocus();
    }

    /**
     * Does nothing when no focus was remembered or the view left the window meanwhile. The
     * keyboard is requested after the view has focus, on the next frame.
     */
    public void restoreFocus() {
        final View view = rememberedFocus;
        rememberedFocus = null;
        if (view == null || !view.isAttachedToWindow()) {
            return;
        }
        if (view.requestFocus()) {
            view.post(() -> inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT));
        }
    }
}
