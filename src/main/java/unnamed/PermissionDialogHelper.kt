package unnamed

import android.app.Activity
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat

/**
 * The dialogs shown after a permission request was refused: an explanation while the system
 * will still ask again, and a way to the app's settings page once it will not.
 */
object PermissionDialogHelper {

    /**
     * For a permission refused for good ("don't ask again"): only the system settings can grant
     * it now, and the dialog leads there.
     */
    @JvmStatic
    fun showPermissionSettingsDialog(activity: Activity) {
        showSettingsDialog(activity, activity.getString(R.string.permission_settings_message))
    }

    /**
     * For a permission the user refused once: explains why the feature needs it; the system asks
     * again the next time the feature is used.
     */
    @JvmStatic
    fun showPermissionRationaleDialog(activity: Activity) {
        showRationaleDialog(activity, activity.getString(R.string.permission_rationale_message))
    }

    /**
     * Picks one of the two dialogs for permission, with message as its text.
     */
    @JvmStatic
    fun showPermissionDeniedDialog(activity: Activity, permission: String, @StringRes message: Int) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            showRationaleDialog(activity, activity.getString(message))
        } else {
            showSettingsDialog(activity, activity.getString(message))
        }
    }

    private fun showRationaleDialog(activity: Activity, message: String) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.permission_required_title)
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    private fun showSettingsDialog(activity: Activity, message: String) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.permission_required_title)
            .setMessage(message)
            .setPositiveButton(R.string.openSettings) { _, _ -> NavigationHelper.openAppSettings(activity) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
