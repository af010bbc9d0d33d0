package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

/**
 * Starts the app's screens from any Context: the one place lists, detail screens and the main
 * screen go through to open another Activity.
 */
public final class ActivityLauncher {

    private static final String TAG = "ActivityLauncher";

    private ActivityLauncher() {
    }

    /**
     * A Context that is not an Activity (the application, a service) has no task to start the
     * screen in, so the intent then gets FLAG_ACTIVITY_NEW_TASK. An intent nothing can handle
     * shows a short message instead of crashing.
     */
    public static void launch(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "No activity for " + intent, e);
            Toast.makeText(context, R.string.no_app_for_action, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The result comes back to activity.onActivityResult with requestCode.
     */
    public static void startForResult(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "No activity for " + intent, e);
            Toast.makeText(activity, R.string.no_app_for_action, Toast.LENGTH_SHORT).show();
        }
    }
}
