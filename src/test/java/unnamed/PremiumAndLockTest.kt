/*
 * Runs SubscriptionInteractor, SettingsInteractor and LockInteractor against the real Room
 * database and preferences, with purchases answered by the Store class. The subscription helper
 * wires one Store into both the purchase repository and the interactor, and feeds in fixed item
 * and photo counts. This way each test sets the subscription state and the counts directly.
 * Settings and lock interactors are then built on top of a subscription and share the process-wide
 * container database, which is emptied before each test. One test instead uses XApp's own
 * component graph, where the counts follow the vault as passwords are saved and deleted.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.cysavio.secureapp.ui.start.StartScreens.offMain
import com.cysavio.secureapp.ui.start.StartScreens.paid
import com.cysavio.secureapp.ui.start.StartScreens.settle
import com.cysavio.secureapp.ui.start.StartScreens.unlockToMain
import com.cysavio.secureapp.ui.start.StartScreens.provided
import com.cysavio.securex.XApp
import com.cysavio.secureapp.data.source.local.db.ContainerDatabase
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The premium checks, the PIN and the lock over the app's real stores (Room under Robolectric,
 * shared preferences). The billing store is an outside service: here it answers what each test
 * says (paid or not), the way the store reports purchases.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PremiumAndLockTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * The container database is one per process, so each test starts from empty tables.
     */
    @Before
    fun emptyTheDatabase() {
        offMain { ContainerDatabase.getInstance(context).clearAllTables() }
    }

    /** The billing store's answer about purchases. */
    private class Store(state: SubscriptionState) : BillingManager {
        /**
         * A BehaviorSubject replays the latest state to each new subscriber. A test can push a new
         * state with onNext as a purchase reported by the store.
         */
        val purchases: BehaviorSubject<SubscriptionState> = BehaviorSubject.createDefault(state)
        override fun observePurchases(): Observable<SubscriptionState> = purchases
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit
        override fun launchPurchaseFlow(activity: Activity, item: BillingItem) = Unit
        /**
         * Returns the price text that observeProduct is expected to pass through unchanged.
         */
        override fun requestPurchaseToken(item: BillingItem): Single<String> = Single.just("1,99 €")
    }

    /**
     * A Subscribed state whose date lies one day in the past. The tests expect it to count as not
     * subscribed.
     */
    private val lapsed = SubscriptionState.Subscribed(Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)), 30L)

    /**
     * Both counts are fixed here: photos as a Single, and items as a BehaviorSubject holding one
     * value.
     */
    private fun subscription(state: SubscriptionState, items: Int, photos: Int = 0): SubscriptionInteractor {
        val store = Store(state)
        return SubscriptionInteractor(
            PurchaseStateRepository(store), store, UiStateRepository(context),
            Single.just(photos), BehaviorSubject.createDefault(items), AppHellLockConfig(true)
        )
    }

    @Test
    fun aFreeUserMayAddAtThreeItemsButNotAtFourOrFiveAndIsLockedOnlyAboveTheLimit() {
        // Maps each item count to its expected (may add, locked) pair. At 3, one more may be
        // added. At 4, nothing more may be added, yet nothing is locked. At 5, the vault is over
        // the limit and locked.
        val expected = mapOf(3 to (true to false), 4 to (false to false), 5 to (false to true))
        for ((items, answer) in expected) {
            val free = subscription(SubscriptionState.Inactive, items)
            val (canAdd, locked) = answer
            assertFalse(free.isSubscribed())
            assertEquals("canCreate at $items", canAdd, free.canCreate(items).blockingGet())
            // All the limit checks, and the locked and premium-required variants further down,
            // must agree with the expected answer for the same count.
            assertEquals(canAdd, free.checkLimit(items).blockingGet())
            assertEquals(canAdd, free.checkPasswordLimit(items).blockingGet())
            assertEquals(!canAdd, free.isLimitReached(items).blockingGet())
            assertEquals("locked at $items", locked, free.isLocked())
            assertEquals(locked, free.isRestricted())
            assertEquals(locked, free.isSubscriptionRequired())
            assertEquals(locked, free.isPremiumRequired())
            assertEquals(locked, free.isPurchasing())
        }
        assertEquals(4, subscription(SubscriptionState.Inactive, 0).getPurchaseType())
    }

    /**
     * The same limit in the app (XApp's graph): with four passwords the vault is not locked; a
     * fifth saved by autofill (no limit there) locks it, as the count follows the vault; two deleted
     * unlock it. (The limit dialog of the list's add button: PremiumScreensTest.aFreeUserAtTheLimit….)
     */
    @Test
    @Config(application = XApp::class)
    fun theFreeLimitFollowsTheVaultAsPasswordsAreAddedAndDeleted() {
        val graph = ComponentRegistry.getAppComponent()
        // The password store comes from the app graph, so saved passwords land in the vault the
        // app's premium manager follows.
        val session: Session = provided("entryRepositoryProvider")
        val passwords = PasswordInteractor(session)
        offMain { for (i in 1..4) passwords.savePassword(PasswordModel("", "Site $i")).blockingAwait() }
        unlockToMain()
        assertFalse(graph.premiumManager().isLocked())

        // The fifth save bypasses PasswordInteractor, so the lock has to pick up the new count
        // from the vault itself.
        offMain { ComponentRegistry.getAutofillComponent().getAutofillRepository().savePassword(PasswordModel("", "Site 5")).blockingAwait() }
        // settle is given the same condition that the following assertion checks.
        settle { graph.premiumManager().isLocked() }
        assertTrue(graph.premiumManager().isLocked())

        // Deleting two of the five passwords leaves three, which is under the limit again.
        offMain { passwords.search(null).blockingFirst().take(2).forEach { passwords.deletePassword(it.id).blockingAwait() } }
        settle { !graph.premiumManager().isLocked() }
        assertFalse(graph.premiumManager().isLocked())
    }

    @Test
    fun photosCountAgainstTheSameFreeLimit() {
        // These answers fit a free limit of four photos. Three stored still allow another, four do
        // not, and two stored plus three to upload would make five.
        assertTrue(subscription(SubscriptionState.Inactive, 0, photos = 3).canCreatePhotos().blockingGet())
        assertFalse(subscription(SubscriptionState.Inactive, 0, photos = 4).canCreatePhotos().blockingGet())
        assertFalse(subscription(SubscriptionState.Inactive, 0, photos = 2).checkUploadAvailability(3).blockingGet())
        assertFalse(subscription(SubscriptionState.Inactive, 0, photos = 0).canImportPhotos())
    }

    @Test
    fun premiumPassesEveryCheckAndAnExpiredOrMissingSubscriptionDoesNot() {
        for (items in listOf(3, 4, 5, 50)) {
            // The photo count equals the item count, so even fifty of each pass for premium.
            val premium = subscription(paid, items, photos = items)
            assertTrue(premium.isSubscribed())
            assertTrue(premium.canCreate(items).blockingGet())
            assertFalse(premium.isLimitReached(items).blockingGet())
            assertFalse(premium.isLocked())
            assertTrue(premium.checkUploadAvailability(10).blockingGet())
            assertTrue(premium.canImportPhotos())
        }
        // Each non-premium state is over the limit at five items, so it is locked and may not add.
        for (state in listOf(lapsed, SubscriptionState.Expired, SubscriptionState.Inactive)) {
            val free = subscription(state, 5)
            assertFalse(free.isSubscribed())
            assertTrue(free.isLocked())
            assertFalse(free.canCreate(4).blockingGet())
        }
        // the price comes from the store
        assertEquals("1,99 €", subscription(SubscriptionState.Inactive, 0).observeProduct(SubscriptionProducts.monthly).blockingFirst())
    }

    @Test
    fun aPurchaseReportedByTheStoreLiftsTheLockAndIsAnnouncedAsAChange() {
        val store = Store(SubscriptionState.Inactive)
        val interactor = SubscriptionInteractor(
            PurchaseStateRepository(store), store, UiStateRepository(context),
            Single.just(0), BehaviorSubject.createDefault(5), AppHellLockConfig(true)
        )
        // The subscriber is attached before the purchase, so it sees the change as it happens.
        val changes = interactor.observeSubscriptionChanges().test()
        assertTrue(interactor.isLocked())

        store.purchases.onNext(paid)

        assertFalse(interactor.isLocked())
        // Only one value is emitted, for the purchase. The starting inactive state produces none.
        changes.assertValues(true)
    }

    /**
     * The settings and their metadata rows go to the shared container database. A later settings
     * instance built over a different subscription therefore reads the same PIN and flags.
     */
    private fun settings(subscription: SubscriptionInteractor) = SettingsInteractor(
        context,
        ContainerDatabase.getInstance(context).metadataDao(),
        SecuritySettingsStore(context, Gson(), SecuritySettingsMapper()),
        ElementFlagsStorage(context),
        CryptoImpl(),
        subscription,
        Schedulers.io()
    )

    private fun lock(settings: SettingsInteractor) = LockInteractor(
        context, settings, FileContainerRepository(context, DestinationMapper()), AppFileStorage(context), Schedulers.io(), { false }
    )

    @Test
    fun aPinThatWasSetIsAcceptedAndAnotherRefusedAndOnlyItsDerivedValueIsStored() {
        val settings = settings(subscription(SubscriptionState.Inactive, 0))
        val lock = lock(settings)
        assertFalse(settings.isPinSet())
        assertFalse(lock.isPinValid("1234"))

        settings.setupPin(null, "123456").blockingAwait()

        assertTrue(settings.isPinSet())
        assertEquals(6, lock.getPinLength())
        assertTrue(lock.isPinValid("123456"))
        assertFalse(lock.isPinValid("654321"))
        // A prefix of the right PIN is refused, not only a different PIN.
        assertFalse(lock.isPinValid("12345"))

        // Reads the stored PIN metadata row directly, to check that the plain digits are not in
        // it.
        val stored = offMain { ContainerDatabase.getInstance(context).metadataDao().get("pin_code")!!.value!! }
        assertFalse(stored.contains("123456"))

        // changing it needs the current PIN
        assertTrue(runCatching { settings.setupPin("000000", "4321").blockingAwait() }.isFailure)
        assertTrue(lock.isPinValid("123456"))
        settings.setupPin("123456", "4321").blockingAwait()
        assertTrue(lock.isPinValid("4321"))
        assertFalse(lock.isPinValid("123456"))
    }

    @Test
    fun theEmergencyPinAndEraseDataWorkOnlyForPremium() {
        val premium = settings(subscription(paid, 0))
        premium.setupPin(null, "1111").blockingAwait()
        premium.setupEmergencyPin("2222").blockingAwait()
        // With erase enabled, isFailedAttemptsLimited reports true for premium, and false for a
        // free user reading the same settings.
        premium.setEraseEnabled(true)
        assertTrue(premium.isEmergencyAvailable())
        assertTrue(lock(premium).isEmergencyPin("2222").blockingGet())
        assertFalse(lock(premium).isEmergencyPin("1111").blockingGet())
        assertTrue(lock(premium).isFailedAttemptsLimited())

        // the same stored settings, read for a free user
        val free = settings(subscription(SubscriptionState.Inactive, 0))
        assertFalse(free.isEmergencyAvailable())
        assertFalse(lock(free).isEmergencyPin("2222").blockingGet())
        assertFalse(lock(free).isFailedAttemptsLimited())
    }
}
