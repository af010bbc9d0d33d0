/*
 * Tracks in-app purchases through the billing library and exposes the user's entitlement as a
 * stream of PurchaseState values. All work starts from BillingClientHolder.getConnectedClient,
 * which builds one BillingClient lazily and connects it with retries when it is not ready. The
 * current state comes from owned subscription and in-app purchases, with a fallback to in-app
 * purchase history. A purchase or history record counts only if its RSA signature verifies against
 * licensingPublicKey. Purchases reported by the client's listener are acknowledged, and the
 * resulting states are pushed into purchaseStateSubject, which observePurchases exposes.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Base64
import android.widget.Toast

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.cysavio.billing.core.models.exceptions.BillingConnectionException
import com.cysavio.billing.core.models.exceptions.NoProductsException
import com.cysavio.billing.core.models.exceptions.ProductNotFoundException

import java.io.IOException
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.Date
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import unnamed.SubscriptionState as PurchaseState

/**
 * licensingPublicKey must be a Base64, X.509-encoded RSA public key, or every signature check
 * returns false. connectionTimeoutSeconds limits only the purchase flow and the price lookup.
 * purchaseAcknowledgeRepeatTimes caps how many times each acknowledgement is run.
 */
class PurchaseManager(
    private val context: Context,
    private val purchaseItems: List<BillingItem>,
    private val licensingPublicKey: String,
    private val uiScheduler: Scheduler,
    private val connectionTimeoutSeconds: Long = 10,
    billingConnectionRetryTimeMillis: Long = 1000,
    private val purchaseAcknowledgeRepeatTimes: Long = 5
) : BillingManager {

    /**
     * Holds the running purchase flow so that a new launch can dispose of the previous one first.
     */
    private var subscription: Disposable? = null

    /**
     * The purchase listener is handed over as a method reference, so every update from the client
     * reaches handlePurchaseUpdate.
     */
    private val billingClientHolder = BillingClientHolder(
        context,
        billingConnectionRetryTimeMillis,
        ::onPurchasesUpdated
    )

    /**
     * Receives states pushed by acknowledgements and by launches of already-owned items, and
     * replays the latest state to new observers.
     */
    private val purchaseStateSubject: BehaviorSubject<PurchaseState> = BehaviorSubject.create()

    override fun observePurchases(): Observable<PurchaseState> {
        // The queried state falls back to Inactive on any error, so a failed connection or query
        // never reaches observers as an error.
        return purchaseStateSubject
            .withDefaultValue(purchaseState.onErrorReturnItem(PurchaseState.Inactive))
    }

    override fun launchPurchaseFlow(activity: Activity, item: BillingItem) {
        // Disposing first cancels an unfinished earlier flow, including its connection retries.
        subscription?.dispose()

        // The timeout covers connecting, the product query and the launch together, and observeOn
        // makes the error Toast run on uiScheduler.
        subscription = billingClientHolder.getConnectedClient()
            .flatMapCompletable { billingClient -> getPurchaseFlowCompletable(billingClient, activity, item) }
            .timeout(connectionTimeoutSeconds, TimeUnit.SECONDS)
            .observeOn(uiScheduler)
            .subscribe({}) { error -> Toast.makeText(activity, ComponentRegistry.getAppComponent().errorReporter().parse(error).message, Toast.LENGTH_LONG).show() }
    }

    override fun requestPurchaseToken(item: BillingItem): Single<String> {
        // Emits the formatted price of the item's product details, which fails with the same
        // errors as getItemSkuDetails or with a timeout.
        return billingClientHolder.getConnectedClient()
            .flatMap { getItemPrice(it, item) }
            .timeout(connectionTimeoutSeconds, TimeUnit.SECONDS)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        /* Not needed */
    }

    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        handlePurchaseUpdate(billingResult, purchases)
    }

    /**
     * Nothing happens until the Completable is subscribed, and each resubscription from repeat
     * sends a new acknowledgement request.
     */
    private fun ackPurchase(billingClient: BillingClient, purchase: Purchase): Completable = Completable.create { emitter ->
        val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

        billingClient.acknowledgePurchase(params) { billingResult ->
            val responseCode = billingResult.responseCode
            // A non-OK code ends this run with an error, which also stops any remaining repeats.
            if (responseCode != BillingClient.BillingResponseCode.OK) {
                emitter.onError(IOException("error acknowledge purchase: $responseCode"))
                return@acknowledgePurchase
            }

            // Only a successful acknowledgement publishes the purchase's state, so observers see a
            // purchase once it is acknowledged.
            purchaseStateSubject.onNext(stateFromPurchase(purchase))

            emitter.onComplete()
        }
    }

    private fun getItemPrice(client: BillingClient, item: BillingItem): Single<String> {
        return getItemSkuDetails(client, item).map { it.price }
    }

    private fun getItemSkuDetails(client: BillingClient, item: BillingItem): Single<SkuDetails> {
        // Requests details for one product, using the SUBS or INAPP type chosen by the item's
        // subclass.
        return Single.create<SkuDetails> { emitter ->
            val skuDetailsParams = SkuDetailsParams.newBuilder()
                .setSkusList(listOf(item.getSku()))
                .setType(item.getSkuType())
                .build()

            client.querySkuDetailsAsync(skuDetailsParams) { result, skuDetails ->
                val responseCode = result.responseCode
                // The three failure cases map to distinct errors: a non-OK response, a null list,
                // and a list without the requested product.
                if (responseCode != BillingClient.BillingResponseCode.OK) {
                    emitter.onError(BillingConnectionException(responseCode))
                    return@querySkuDetailsAsync
                }
                if (skuDetails == null) {
                    emitter.onError(NoProductsException())
                    return@querySkuDetailsAsync
                }
                // The result is matched by product id rather than taken as the first element.
                val skuDetailsFiltered = skuDetails.firstOrNull { it.sku == item.getSku() }
                if (skuDetailsFiltered == null) {
                    emitter.onError(ProductNotFoundException())
                    return@querySkuDetailsAsync
                }
                emitter.onSuccess(skuDetailsFiltered)
            }
        }
    }

    private fun getPurchaseFlowCompletable(client: BillingClient, activity: Activity, item: BillingItem): Completable = getItemSkuDetails(client, item)
            .flatMapCompletable { skuDetails ->
                Completable.create { emitter ->
                    val paramsInapp = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetails)
                            .build()

                    val billingResult = client.launchBillingFlow(activity, paramsInapp)
                    val responseCode = billingResult.responseCode
                    if (responseCode != BillingClient.BillingResponseCode.OK) {
                        // An already-owned item is not treated as a failure: the subject receives
                        // Expired and the flow completes.
                        if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                            purchaseStateSubject.onNext(PurchaseState.Expired)
                            emitter.onComplete()
                        } else {
                            emitter.onError(IOException("Error launching billing flow, responseCode: $responseCode"))
                        }
                    } else {
                        // OK means only that the billing screen was launched; the purchase itself
                        // comes back later through onPurchasesUpdated.
                        emitter.onComplete()
                    }
                }
            }

    /**
     * Each access builds a new chain, so every subscription queries the client again.
     */
    private val purchaseState: Single<PurchaseState>
        get() = billingClientHolder.getConnectedClient()
            .flatMap { queryAllPurchases(it) }
            .map { purchases -> purchaseStateFromPurchases(purchases) }
            .flatMap {
                // History is consulted only when no owned purchase gives a state. For example, an
                // expired subscription gives Inactive and so triggers the history lookup.
                if (it != PurchaseState.Inactive) {
                    Single.just(it)
                }
                else {
                    billingClientHolder.getConnectedClient()
                        .flatMap { queryPurchasesHistory(it, INAPP) }
                        .map { purchaseHistory -> purchaseStateFromHistory(purchaseHistory) }
                }
            }

    private fun purchaseStateFromPurchases(purchases: List<Purchase>): PurchaseState {
        // Takes the first purchase, in subscription-then-in-app order, that passes the signature
        // check and is in PURCHASED state. Pending purchases are skipped.
        val purchase = purchases
            .firstOrNull { it.isValid && it.purchaseState == Purchase.PurchaseState.PURCHASED }
            ?: return PurchaseState.Inactive

        // Only the first product id of a purchase is used to find its item.
        val purchasedSku = purchase.skus[0]

        // A verified purchase for a product missing from purchaseItems throws, and the getter's
        // caller then falls back to Inactive.
        val item = purchaseItems.find { it.getSku() == purchasedSku }
            ?: throw IllegalStateException("purchase not found in app purchase items: $purchasedSku")

        return purchaseStateFor(item, purchase.purchaseTime)
    }

    private fun purchaseStateFromHistory(purchaseHistory: List<PurchaseHistoryRecord>): PurchaseState {
        // History records have no purchase state, so signature validity alone selects the record.
        val record = purchaseHistory
            .firstOrNull { it.isValid }
            ?: return PurchaseState.Inactive

        val purchasedSku = record.skus[0]

        val item = purchaseItems.find { it.getSku() == purchasedSku }
            ?: throw IllegalStateException("purchase not found in app purchase items: $purchasedSku")

        return purchaseStateFor(item, record.purchaseTime)
    }

    /**
     * The item's name serves as its product id for both supported subclasses.
     */
    private fun BillingItem.getSku(): String = when (this) {
        is Subscription -> name
        is NonConsumableProduct -> name
        else -> throw IllegalStateException("unknown item subclass: $this")
    }

    private fun BillingItem.getSkuType(): String = when (this) {
        is Subscription -> SUBS
        is NonConsumableProduct -> INAPP
        else -> throw IllegalStateException("unknown item subclass: $this")
    }

    /**
     * A NonConsumableProduct always maps to Expired. A Subscription expires at purchaseTime plus
     * periodMillis. For example, with purchaseTime 1,000,000 and periodMillis 2,592,000,000,
     * expDate is 2,593,000,000. The state is Subscribed until the clock passes that value and
     * Inactive after it.
     */
    private fun purchaseStateFor(item: BillingItem, purchaseTime: Long): PurchaseState {
            return when (item) {
                is NonConsumableProduct -> PurchaseState.Expired
                is Subscription -> {
                    val expDate = purchaseTime + item.periodMillis
                    if (expDate < System.currentTimeMillis()) {
                        PurchaseState.Inactive
                    } else {
                        PurchaseState.Subscribed(Date(expDate), item.periodMillis)
                    }
                }
                else -> throw IllegalStateException("unknown item type: $item")
            }
    }

    @SuppressLint("CheckResult")
    private fun handlePurchaseUpdate(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Updates with a non-OK code or a null list are ignored, as are purchases whose signatures
        // fail.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases.filter { it.isValid }) {
                // Each valid purchase gets its own fire-and-forget chain. With the default of 5,
                // the acknowledgement runs up to five times in sequence, and each failure is shown
                // as a Toast on the application context.
                billingClientHolder.getConnectedClient()
                    .flatMapCompletable { ackPurchase(it, purchase) }
                    .repeat(purchaseAcknowledgeRepeatTimes)
                    .subscribe({}) { Toast.makeText(context, it.message, Toast.LENGTH_LONG).show() }
            }
        }
    }

    private fun queryAllPurchases(client: BillingClient): Single<List<Purchase>> {
        // zip runs both queries and emits only after both succeed. Subscription purchases come
        // first in the combined list.
        return Single.zip(
            queryCachedPurchases(client, SUBS),
            queryCachedPurchases(client, INAPP)
        ) { list1, list2 ->
            list1 + list2
        }
    }

    /**
     * Queries the purchases the client currently holds for one product type.
     */
    private fun queryCachedPurchases(client: BillingClient, skuType: String): Single<List<Purchase>> = Single.create<List<Purchase>> { emitter ->
        client.queryPurchasesAsync(skuType) { result, list ->
            val responseCode = result.responseCode
            if (responseCode != BillingClient.BillingResponseCode.OK) {
                emitter.onError(IOException("error query purchase history: $responseCode"))
            }

            emitter.onSuccess(list)
        }
    }

    private fun queryPurchasesHistory(client: BillingClient, skuType: String): Single<List<PurchaseHistoryRecord>> = Single.create<List<PurchaseHistoryRecord>> { emitter ->
        client.queryPurchaseHistoryAsync(skuType) { result, list ->
            val responseCode = result.responseCode
            // Unlike the purchases query, this one returns after an error, and a null history list
            // becomes empty.
            if (responseCode != BillingClient.BillingResponseCode.OK) {
                emitter.onError(IOException("error query purchase history: $responseCode"))
                return@queryPurchaseHistoryAsync
            }

            emitter.onSuccess(list ?: emptyList())
        }
    }

    private fun stateFromPurchase(purchase: Purchase): PurchaseState {
        // Any state other than PURCHASED, such as pending, gives Inactive.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            return PurchaseState.Inactive
        }

        val item = purchaseItems.find { it.getSku() == purchase.skus[0] }
            ?: throw IllegalStateException("purchase item not found in app with sku: ${purchase.skus[0]}")

        return purchaseStateFor(item, purchase.purchaseTime)
    }

    /**
     * Checks the purchase JSON exactly as the client returned it against its signature.
     */
    private val Purchase.isValid: Boolean
        get() {
            val originalJson = originalJson
            val signature = signature
            return verifySignature(originalJson, signature)
        }

    private val PurchaseHistoryRecord.isValid: Boolean
        get() {
            val originalJson = originalJson
            val signature = signature
            return verifySignature(originalJson, signature)
        }

    /**
     * The key is decoded and parsed again on every call. The signature is SHA1withRSA over the
     * UTF-8 bytes of originalJson. A malformed key or signature, or any other exception, is logged
     * and treated as invalid.
     */
    private fun verifySignature(originalJson: String, signature: String): Boolean {
         return try {
             val keyBytes = Base64.decode(licensingPublicKey, Base64.DEFAULT)
             val key: PublicKey = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(keyBytes))
             val signatureBytes = Base64.decode(signature, Base64.DEFAULT)
             val verifier = Signature.getInstance("SHA1withRSA")
             verifier.initVerify(key)
             verifier.update(originalJson.toByteArray(Charsets.UTF_8))
             verifier.verify(signatureBytes)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Owns the single BillingClient and turns its callback-based connection into a Single that
     * retries.
     */
    private class BillingClientHolder(
        private val context: Context,
        private val retryTimeMillis: Long,
        private val onPurchaseUpdated: (billingResult: BillingResult, purchases: List<Purchase>?) -> Unit
    ) {

        /**
         * The synchronized lazy ensures concurrent callers share one client. Pending purchases are
         * enabled, and the listener receives every purchase update.
         */
        private val clientLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener(onPurchaseUpdated)
                .build()
        }

        private val billingClient: BillingClient
            get() = clientLazy.value

        /**
         * Reading billingClient here, rather than inside flatMap, creates the client on the first
         * call to this method.
         */
        fun getConnectedClient(): Single<BillingClient> = Single
            .just(billingClient)
            .flatMap { connect(it) }

        // Connects the client unless it is already ready, retrying after a delay on failure
        private fun connect(client: BillingClient): Single<BillingClient> {
            return if (client.isReady)
                Single.just(client)
            else {
                // The connection is ended before each retry so that the next startConnection
                // begins fresh. Retries continue after each retryTimeMillis delay until the
                // subscriber disposes or a downstream timeout fires. With the defaults, about ten
                // retries fit in the ten-second timeout.
                startConnection(client)
                    .doOnError { client.endConnection() }
                    .retryWhen { attempts -> attempts.delay(retryTimeMillis, TimeUnit.MILLISECONDS) }
            }
        }

        private fun startConnection(client: BillingClient): Single<BillingClient> = Single.create { emitter ->
            client.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    val responseCode = result.responseCode

                    if (responseCode == BillingClient.BillingResponseCode.OK) {
                        emitter.onSuccess(client)
                    } else {
                        emitter.onError(IOException("billing client connection error: $responseCode"))
                    }
                }

                // No reconnect happens here, because connect checks isReady on every
                // getConnectedClient call and starts a new connection when needed.
                override fun onBillingServiceDisconnected() { /* ignore */
                }
            })
        }
    }

    /**
     * Short aliases for the library's two product types, used both when querying and when mapping
     * items.
     */
    private companion object {
        private val SUBS = BillingClient.SkuType.SUBS
        private val INAPP = BillingClient.SkuType.INAPP
    }
}
