/*
 * Keeps the latest subscription state from the billing manager in a subject seeded with Inactive,
 * subscribing to purchases at construction. observeProducts replays the latest state to new
 * observers, getProducts returns the raw purchase stream, and purchase turns the token request
 * into a Flowable.
 */
package unnamed

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class PurchaseStateRepository(private val billingManager: BillingManager) : BillingRepository2 {
    private val stateSubj = BehaviorSubject.createDefault<SubscriptionState>(SubscriptionState.Inactive)
    private val purchaseSubscription = billingManager.observePurchases()
            .subscribe(::emitState)

    private fun emitState(p: SubscriptionState) {
        stateSubj.onNext(p)
    }

    override fun observeProducts(): BehaviorSubject<SubscriptionState> {
        return stateSubj
    }

    override fun purchase(product: BillingItem): Flowable<String> {
        return billingManager.requestPurchaseToken(product).toFlowable()
    }

    override fun getProducts(): Observable<SubscriptionState> {
        return billingManager.observePurchases()
    }
}
