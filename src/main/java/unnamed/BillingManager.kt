package unnamed

import android.app.Activity
import android.content.Intent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface BillingManager{

    fun observePurchases(): Observable<SubscriptionState>

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun launchPurchaseFlow(activity: Activity, item: BillingItem)

    /**
     * Like launchPurchaseFlow, this takes an item: every caller has one.
     */
    fun requestPurchaseToken(item: BillingItem): Single<String>
}
