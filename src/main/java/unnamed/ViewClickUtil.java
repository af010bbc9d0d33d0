package unnamed;

import android.view.View;

/**
 * Click wiring for the screens: a tap runs its action after a short delay and double taps are
 * ignored (see ViewDelayUtil).
 */
public final class ViewClickUtil {

    /**
     * The same short delay as the Kotlin runAfterShortDelay extension.
     */
    private static final long CLICK_DELAY_MILLIS = 250L;

    private ViewClickUtil() {
    }

    public static void setClickAction(View view, Runnable action) {
        ViewDelayUtil.runAfterDelay(view, CLICK_DELAY_MILLIS, action);
    }

    /**
     * For listeners that must report the event as handled, such as onNavigationItemSelected:
     * runs the action and returns true.
     */
    public static boolean consume(Runnable action) {
        action.run();
        return true;
    }
}
