/*
 * Declares billing access: subscription state as an Observable or a BehaviorSubject that replays
 * the latest value, plus purchases emitting strings.
 */
package unnamed

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject


interface BillingRepository2 {
    fun getProducts(): Observable<SubscriptionState>

    fun purchase(product: BillingItem): Flowable<String>
    fun observeProducts(): BehaviorSubject<SubscriptionState>
}
