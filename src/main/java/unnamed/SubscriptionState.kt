/*
 * Three possible subscription states; only Subscribed carries an expiration date and a duration.
 */
package unnamed

import java.util.Date

sealed class SubscriptionState {

    object Inactive : SubscriptionState()

    object Expired : SubscriptionState()

    class Subscribed(val expirationDate: Date, val duration: Long) : SubscriptionState()
}
