package unnamed

/**
 * Records app events and non-fatal errors (FirebaseAnalyticsTracker reports them to Firebase).
 */
interface Analytics {

    fun initialize()

    fun logEvent(eventName: String)

    fun logError(throwable: Throwable)
}
