package unnamed

import android.app.Activity

fun requireActivity(activity: Activity) {
    // Performs no checks.
}
