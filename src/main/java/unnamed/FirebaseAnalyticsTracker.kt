/*
 * Sends app events to Firebase Analytics and errors to Crashlytics behind the Analytics interface.
 */
package unnamed

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

class FirebaseAnalyticsTracker(context: Context) : Analytics {

    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * Nothing to set up: the analytics instance is taken at construction.
     */
    override fun initialize() {}

    override fun logEvent(eventName: String) {
        firebaseAnalytics.logEvent(eventName, null)
    }

    override fun logError(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

}
