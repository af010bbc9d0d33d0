package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Fits a screen's content into the window: the system bars (and the keyboard, on screens that
 * resize for it) are kept clear of it by padding the content view with their insets. Called once
 * at the end of onCreate.
 */
public final class ScreenDecorator {

    private ScreenDecorator() {
    }

    /**
     * The content view keeps the padding its layout gave it; the insets are added on top, and
     * are re-applied whenever they change (keyboard shown or hidden, rotation). When the window
     * already fits the system bars itself, their insets reach the content as zero and nothing
     * changes.
     */
    public static void apply(final Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        final int left = content.getPaddingLeft();
        final int top = content.getPaddingTop();
        final int right = content.getPaddingRight();
        final int bottom = content.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(content, (view, windowInsets) -> {
            // The keyboard's inset only counts where the window is meant to shrink for it; with
            // adjustPan the system moves the window instead.
            int adjust = activity.getWindow().getAttributes().softInputMode
                    & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST;
            int types = WindowInsetsCompat.Type.systemBars();
            if (adjust == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) {
                types |= WindowInsetsCompat.Type.ime();
            }
            Insets insets = windowInsets.getInsets(types);
            view.setPadding(left + insets.left, top + insets.top, right + insets.right, bottom + insets.bottom);
            // The children get these insets as used up, so none of them pads for them again.
            return new WindowInsetsCompat.Builder(windowInsets).setInsets(types, Insets.NONE).build();
        });
        ViewCompat.requestApplyInsets(content);
    }
}
