package unnamed

import android.app.Activity
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Premium state and the free-version limits (AppComponent's PremiumManager): whether the user has a
 * running subscription (from the billing side), whether one more item may be added under the free
 * limit, and whether the vault is locked because a free user holds more items than the limit.
 *
 * @param purchaseRepository the current subscription state, as the billing manager reports it
 * @param productCatalog the billing store: prices, purchase flow and purchase history
 * @param uiStateRepository when the special offer was first shown
 * @param photoCount the number of photos in the files vault, counted anew on each subscription
 * (ElementsInteractor.countAllPhotos)
 * @param largestKindCount the number of items the fullest kind holds (passwords, notes, bank
 * cards, discount cards, photos), emitted again on every change
 * @param limits the free limit: [CountedItems.getCount] items of one kind
 */
class SubscriptionInteractor(
    private val purchaseRepository: BillingRepository2,
    private val productCatalog: BillingManager,
    private val uiStateRepository: UiStateRepository,
    private val photoCount: Single<Int>,
    largestKindCount: Observable<Int>,
    private val limits: CountedItems,
    private val timerScheduler: Scheduler = Schedulers.computation(),
    private val clock: () -> Long = System::currentTimeMillis
) {

    /**
     * -1 until the first count arrives; while the count is unknown a free user counts as locked.
     */
    private val itemCount = AtomicInteger(UNKNOWN_COUNT)

    private val countSubscription = largestKindCount.subscribe(itemCount::set) { it.printStackTrace() }

    /**
     * Emits whether the user is premium now, and again whenever that changes.
     */
    val subscriptionEnabledObservable: Observable<Boolean>
        get() = observePremiumStatus()

    /**
     * Only a Subscribed state whose expiration date is still ahead counts; Inactive, Expired, an
     * unknown state and a passed date all mean free.
     */
    private fun isActive(state: SubscriptionState?): Boolean =
        state is SubscriptionState.Subscribed && state.expirationDate.time > clock()

    fun isSubscribed(): Boolean = isActive(purchaseRepository.observeProducts().value)

    fun hasSubscription(): Boolean = isSubscribed()

    fun observePremiumStatus(): Observable<Boolean> =
        purchaseRepository.observeProducts()
            .map { isActive(it) }
            .distinctUntilChanged()

    fun observeSubscription(): Observable<Boolean> = observePremiumStatus()

    /**
     * The subscription as the billing store reports it (with its expiry), the current one first.
     */
    fun observeSubscriptionState(): Observable<SubscriptionState> =
        purchaseRepository.observeProducts().distinctUntilChanged()

    /**
     * The premium promotion (banner, drawer button) is visible while the user is not premium.
     */
    fun observeVisibility(): Observable<Boolean> = observePremiumStatus().map { !it }

    /**
     * Emits the premium state only when it changes after subscribing, e.g. true once a purchase
     * went through; the state held at subscription time is not emitted.
     */
    fun observeSubscriptionChanges(): Observable<Boolean> = observePremiumStatus().skip(1)

    /**
     * Asks the billing store for the purchases again and pushes the answer into the state.
     */
    fun refresh() {
        purchaseRepository.getProducts()
            .firstElement()
            .subscribe({ purchaseRepository.observeProducts().onNext(it) }, { it.printStackTrace() })
    }

    /**
     * Hell lock: a free user whose fullest kind holds more items than the free limit may only look
     * at the vault (no adding, editing, moving, sharing or deleting) until subscribing.
     */
    fun isLocked(): Boolean {
        if (isSubscribed()) return false
        val count = itemCount.get()
        return count == UNKNOWN_COUNT || count > limits.count
    }

    fun isRestricted(): Boolean = isLocked()

    fun isSubscriptionRequired(): Boolean = isLocked()

    fun isPremiumRequired(): Boolean = isLocked()

    fun isPurchasing(): Boolean = isLocked()

    /**
     * True when one more item may be added to a list that holds [count] items: always for
     * premium, below the free limit otherwise (3 -> true, 4 -> false).
     */
    fun canCreate(count: Int): Single<Boolean> = Single.fromCallable { isSubscribed() || count < limits.count }

    fun checkLimit(count: Int): Single<Boolean> = canCreate(count)

    fun checkPasswordLimit(count: Int): Single<Boolean> = canCreate(count)

    /**
     * The opposite of [canCreate]: true when the list is full for a free user.
     */
    fun isLimitReached(count: Int): Single<Boolean> = canCreate(count).map { !it }

    /**
     * The free limit, which the purchase dialog names.
     */
    fun getPurchaseType(): Int = limits.count

    /**
     * Premium imports without counting; a free user's import goes through the photo count.
     */
    fun canImportPhotos(): Boolean = isSubscribed()

    fun canCreatePhotos(): Single<Boolean> = checkUploadAvailability(1)

    /**
     * True when [count] more photos fit: always for premium, within the free limit otherwise.
     */
    fun checkUploadAvailability(count: Int): Single<Boolean> {
        if (isSubscribed()) return Single.just(true)
        return photoCount.map { photos -> photos + count <= limits.count }
    }

    /**
     * The item's price as the store formats it.
     */
    fun observeProduct(item: BillingItem): Flowable<String> = productCatalog.requestPurchaseToken(item).toFlowable()

    fun getProductPrice(item: BillingItem): Flowable<String> = observeProduct(item)

    /**
     * Starts the store's purchase flow for the yearly subscription.
     */
    fun startPurchase(activity: Activity) {
        productCatalog.launchPurchaseFlow(activity, SubscriptionProducts.yearly)
    }

    /**
     * The first showing of the special offer starts its time window; later showings keep it.
     */
    fun onPromoScreenShown() {
        if (uiStateRepository.getOfferShownTime() == 0L) {
            uiStateRepository.setOfferShownTime(clock())
        }
    }

    fun isOfferShown(): Boolean = uiStateRepository.getOfferShownTime() != 0L

    /**
     * Seconds left of the special offer, every second, ending with 0 when the window closes. It
     * counts from the first showing (or from now, before it was shown) and emits nothing for
     * premium users or after the window closed.
     */
    fun promoTimer(): Observable<Long> = Observable.defer {
        val shown = uiStateRepository.getOfferShownTime()
        val end = (if (shown != 0L) shown else clock()) + PROMO_DURATION_MILLIS
        if (isSubscribed() || end <= clock()) {
            Observable.empty()
        } else {
            Observable.interval(0, 1, TimeUnit.SECONDS, timerScheduler)
                .map { ((end - clock()) / 1000).coerceAtLeast(0) }
                .takeUntil { it == 0L }
        }
    }

    /**
     * The offer countdown the main screen shows while the user is not premium.
     */
    fun observePremiumOffer(): Observable<Long> =
        observePremiumStatus().switchMap { premium -> if (premium) Observable.empty() else promoTimer() }

    companion object {
        private const val UNKNOWN_COUNT = -1
        private val PROMO_DURATION_MILLIS = TimeUnit.HOURS.toMillis(24)
    }
}
