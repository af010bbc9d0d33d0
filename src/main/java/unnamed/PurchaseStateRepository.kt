package unnamed

class PurchaseStateRepository(private val billingManager: BillingManager) : BillingRepository2 {
    /**
     * Starts Inactive. From construction on, every purchase state from the billing manager is
     * pushed into it.
     */
    private val stateSubj = lf.A0<SubscriptionState>(SubscriptionState.Inactive)
    private val purchaseSubscription = billingManager.observePurchases()
            .m0(::emitState)

    private fun emitState(p: SubscriptionState) {
        stateSubj.d(p)
    }

    override fun observeProducts(): lf<SubscriptionState> {
        return stateSubj
    }

    override fun purchase(product: BillingItem): nd1<String> {
        return billingManager.requestPurchaseToken(product).C()
    }

    override fun getProducts(): ui2<SubscriptionState> {
        return billingManager.observePurchases()
    }
}
