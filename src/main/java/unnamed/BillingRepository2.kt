package unnamed

import unnamed.Flowable
import io.reactivex.Observable
import unnamed.BehaviorSubject

interface BillingRepository2 {
    fun getProducts(): Flowable<SubscriptionState>

    fun purchase(product: BillingItem): Observable<String>
    /**
     * Returns the subject itself, so callers can both read and push states.
     */
    fun observeProducts(): BehaviorSubject<SubscriptionState>
}
