package unnamed

/**
 * Whether a billing purchase flow is running; the main screen hides its billing error when one
 * starts and its billing progress when the flow is idle again.
 */
enum class PurchaseState {
    IDLE,
    RUNNING
}
