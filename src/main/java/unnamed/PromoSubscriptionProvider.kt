/*
 * Builds a fixed SubscriptionList of six products: monthly, half-year, yearly, yearly trial,
 * lifetime and half-year promo.
 */
package unnamed

class PromoSubscriptionProvider {
    fun getPromoSubscriptions(): SubscriptionList {
        val list = listOf(
            SubscriptionProducts.monthly,
            SubscriptionProducts.halfYear,
            SubscriptionProducts.yearly,
            SubscriptionProducts.yearlyTrial,
            SubscriptionProducts.lifetime,
            SubscriptionProducts.halfYearPromo
        )
        return SubscriptionList(list)
    }
}
