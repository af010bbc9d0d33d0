package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tells when the last of the app's screens leaves the foreground and when one comes back, from
 * the started activities; a screen rebuilt for a configuration change is neither.
 */
class AppVisibilityTracker(
    private val onForeground: () -> Unit,
    private val onBackground: () -> Unit
) : Application.ActivityLifecycleCallbacks {

    private var startedCount = 0
    private var changingConfigurations = false

    override fun onActivityStarted(activity: Activity) {
        startedCount++
        if (startedCount == 1) {
            if (changingConfigurations) {
                changingConfigurations = false
            } else {
                onForeground()
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // A screen started before the tracker was registered was never counted.
        if (startedCount > 0) startedCount--
        if (startedCount == 0) {
            if (activity.isChangingConfigurations) {
                changingConfigurations = true
            } else {
                onBackground()
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
