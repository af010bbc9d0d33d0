/*
 * Defines the billing products as constants, which JvmField exposes to Java as static fields. The
 * lifetime item is a NonConsumableProduct, and the rest are Subscription objects with a numeric
 * second argument.
 */
package unnamed

object SubscriptionProducts {
    /**
     * The half-year number is six times the monthly one (15778800000 = 6 × 2629800000), and the
     * yearly number is twelve times it.
     */
    @JvmField
    val monthly: BillingItem = Subscription(
        "com.cysavio.securex.passwordmanager.autorenewable.month",
        2629800000L
    )

    @JvmField
    val halfYear: BillingItem = Subscription(
        "com.cysavio.securex.passwordmanager.autorenewable.month6",
        15778800000L
    )

    @JvmField
    val yearly: BillingItem = Subscription(
        "com.cysavio.securex.passwordmanager.autorenewable.year",
        31557600000L
    )
    /**
     * Uses the same number as yearly and differs only in the product id.
     */
    @JvmField
    val yearlyTrial: BillingItem = Subscription(
        "com.cysavio.securex.passwordmanager.autorenewable.year.trial",
        31557600000L
    )


    @JvmField
    val lifetime: BillingItem = NonConsumableProduct("com.cysavio.securex.passwordmanager.autorenewable.lifetime")

    @JvmField
    val halfYearPromo: BillingItem = Subscription(
        "com.cysavio.securex.passwordmanager.autorenewable.month6_promo",
        15778800000L
    )
}
