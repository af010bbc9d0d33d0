package unnamed;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Whether the lock delay can be offered: a low-RAM device ends the app's process soon after it goes
 * to the background, and a new process always starts locked, so no delay could be kept there.
 */
public final class LockDelaySupport {

    private LockDelaySupport() {
    }

    public static boolean isAvailable(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return activityManager == null || !activityManager.isLowRamDevice();
    }
}
