package unnamed

import android.app.Activity
import android.content.Intent

interface BillingManager{

    fun observePurchases(): ui2<SubscriptionState>

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun launchPurchaseFlow(activity: Activity, item: BillingItem)

    /**
     * Unlike launchPurchaseFlow, this accepts a null item.
     */
    fun requestPurchaseToken(item: BillingItem?): as3<String>
}
