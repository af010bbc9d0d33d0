package unnamed

/**
 * A product the purchase screen offers, and whether the user is already subscribed.
 */
data class PurchaseRequest(
    val product: String,
    val subscribed: Boolean
)
