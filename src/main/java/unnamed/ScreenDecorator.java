package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Fits a screen's content into the window: the system bars and the keyboard are kept clear of
 * it by padding the content view with their insets. Called once at the end of onCreate.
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
    public static void apply(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        final int left = content.getPaddingLeft();
        final int top = content.getPaddingTop();
        final int right = content.getPaddingRight();
        final int bottom = content.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(content, (view, windowInsets) -> {
            Insets insets = windowInsets.getInsets(
                    WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.ime());
            view.setPadding(left + insets.left, top + insets.top, right + insets.right, bottom + insets.bottom);
            return windowInsets;
        });
        ViewCompat.requestApplyInsets(content);
    }
}
