package unnamed

/**
 * A product the purchase screen offers, and whether the user is already subscribed.
 */
data class PurchaseRequest(
    val product: String,
    val subscribed: Boolean
) {
    /**
     * The purchase screen shows the product text as the plan's price.
     */
    val price: String get() = product
}
