package unnamed

/**
 * Something the billing store sells: a Subscription or a NonConsumableProduct.
 */
interface BillingItem
