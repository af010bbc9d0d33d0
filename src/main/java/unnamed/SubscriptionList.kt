/*
 * Wraps a list of BillingItem values, such as Subscription, as one object.
 */
package unnamed

class SubscriptionList(val items: List<BillingItem>)
