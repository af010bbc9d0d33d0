package unnamed

/**
 * The products the store is asked about: every subscription and the lifetime purchase.
 */
class PromoModule {

    fun providePromoConfig(): List<BillingItem> = listOf(
            SubscriptionProducts.monthly,
            SubscriptionProducts.halfYear,
            SubscriptionProducts.yearly,
            SubscriptionProducts.yearlyTrial,
            SubscriptionProducts.lifetime,
            SubscriptionProducts.halfYearPromo
    )
}
