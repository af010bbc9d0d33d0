package unnamed

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.cysavio.secureapp.ui.start.StartScreens.settle
import com.cysavio.secureapp.ui.start.StartScreens.unlockToMain
import com.cysavio.secureapp.ui.start.StartScreens.provided
import com.cysavio.securex.XApp
import com.cysavio.securex.ui.password.edit.EditPasswordActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.cysavio.secureapp.data.source.local.db.ContainerDatabase
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.LocalDateTime

/**
 * The premium checks, the PIN and the lock over the app's real stores (Room under Robolectric,
 * shared preferences). The billing store is an outside service: here it answers what each test
 * says (paid or not), the way the store reports purchases.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PremiumAndLockTest {

    private val context = RuntimeEnvironment.getApplication()
    private val worker = Executors.newSingleThreadExecutor()

    private fun <T> offMain(block: () -> T): T = worker.submit(Callable { block() }).get()

    /**
     * The container database is one per process, so each test starts from empty tables.
     */
    @Before
    fun emptyTheDatabase() {
        offMain { ContainerDatabase.getInstance(context).clearAllTables() }
    }

    @After
    fun stopWorker() {
        worker.shutdown()
    }

    /** The billing store's answer about purchases. */
    private class Store(state: SubscriptionState) : BillingManager {
        val purchases: BehaviorSubject<SubscriptionState> = BehaviorSubject.createDefault(state)
        override fun observePurchases(): Observable<SubscriptionState> = purchases
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit
        override fun launchPurchaseFlow(activity: Activity, item: BillingItem) = Unit
        override fun requestPurchaseToken(item: BillingItem): Single<String> = Single.just("1,99 €")
    }

    private val paid = SubscriptionState.Subscribed(Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30)), 30L)
    private val lapsed = SubscriptionState.Subscribed(Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)), 30L)

    private fun subscription(state: SubscriptionState, items: Int, photos: Int = 0): SubscriptionInteractor {
        val store = Store(state)
        return SubscriptionInteractor(
            PurchaseStateRepository(store), store, UiStateRepository(context),
            Single.just(photos), BehaviorSubject.createDefault(items), AppHellLockConfig(true)
        )
    }

    @Test
    fun aFreeUserMayAddAtThreeItemsButNotAtFourOrFiveAndIsLockedOnlyAboveTheLimit() {
        val expected = mapOf(3 to (true to false), 4 to (false to false), 5 to (false to true))
        for ((items, answer) in expected) {
            val free = subscription(SubscriptionState.Inactive, items)
            val (canAdd, locked) = answer
            assertFalse(free.isSubscribed())
            assertEquals("canCreate at $items", canAdd, free.canCreate(items).blockingGet())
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
     * The same limit in the app (XApp's graph): with four passwords the list's add button shows
     * the limit dialog; a fifth saved by autofill (no limit there) locks the vault, as the count
     * follows the vault; two deleted unlock it and the add opens the editor.
     */
    @Test
    @Config(application = XApp::class)
    fun theFreeLimitFollowsTheVaultAsPasswordsAreAddedAndDeleted() {
        val graph = ComponentRegistry.getAppComponent()
        val session: Session = provided("entryRepositoryProvider")
        val passwords = PasswordInteractor(session)
        offMain { for (i in 1..4) passwords.savePassword(PasswordModel("", "Site $i")).blockingAwait() }
        val main = unlockToMain()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).findViewById<View>(R.id.menu_passwords).performClick()
        fun rows() = main.findViewById<RecyclerView>(R.id.rvPasswords)?.adapter?.itemCount
        settle { rows() == 4 }
        assertFalse(graph.premiumManager().isLocked())
        shadowOf(main).clearNextStartedActivities()

        main.findViewById<View>(R.id.fab_add_element).performClick()
        settle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(context.getString(R.string.free_limit_dialog_message, 4, context.getString(R.string.common_tab_passwords)),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(null, shadowOf(main).nextStartedActivity)

        offMain { ComponentRegistry.getAutofillComponent().getAutofillRepository().savePassword(PasswordModel("", "Site 5")).blockingAwait() }
        settle { graph.premiumManager().isLocked() }
        assertTrue(graph.premiumManager().isLocked())

        offMain { passwords.search(null).blockingFirst().take(2).forEach { passwords.deletePassword(it.id).blockingAwait() } }
        settle { rows() == 3 && !graph.premiumManager().isLocked() }
        assertFalse(graph.premiumManager().isLocked())
        main.findViewById<View>(R.id.fab_add_element).performClick()
        settle()
        assertEquals(EditPasswordActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun photosCountAgainstTheSameFreeLimit() {
        assertTrue(subscription(SubscriptionState.Inactive, 0, photos = 3).canCreatePhotos().blockingGet())
        assertFalse(subscription(SubscriptionState.Inactive, 0, photos = 4).canCreatePhotos().blockingGet())
        assertFalse(subscription(SubscriptionState.Inactive, 0, photos = 2).checkUploadAvailability(3).blockingGet())
        assertFalse(subscription(SubscriptionState.Inactive, 0, photos = 0).canImportPhotos())
    }

    @Test
    fun premiumPassesEveryCheckAndAnExpiredOrMissingSubscriptionDoesNot() {
        for (items in listOf(3, 4, 5, 50)) {
            val premium = subscription(paid, items, photos = items)
            assertTrue(premium.isSubscribed())
            assertTrue(premium.canCreate(items).blockingGet())
            assertFalse(premium.isLimitReached(items).blockingGet())
            assertFalse(premium.isLocked())
            assertTrue(premium.checkUploadAvailability(10).blockingGet())
            assertTrue(premium.canImportPhotos())
        }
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
        val changes = interactor.observeSubscriptionChanges().test()
        assertTrue(interactor.isLocked())

        store.purchases.onNext(paid)

        assertFalse(interactor.isLocked())
        changes.assertValues(true)
    }

    private fun settings(subscription: SubscriptionInteractor) = SettingsInteractor(
        context,
        ContainerDatabase.getInstance(context).metadataDao(),
        SecuritySettingsStore(context, Gson(), SecuritySettingsMapper()),
        ElementFlagsStorage(context),
        CryptoImpl(),
        subscription,
        Schedulers.io()
    )

    private fun lock(settings: SettingsInteractor, clock: () -> Long = System::currentTimeMillis) = LockInteractor(
        context, settings, FileContainerRepository(context, DestinationMapper()), AppFileStorage(context), Schedulers.io(), { false }, clock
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
        assertFalse(lock.isPinValid("12345"))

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

    @Test
    fun failedAttemptsAreKeptAndTheTooManyAttemptsPathErasesTheVaultAndLocks() {
        val settings = settings(subscription(paid, 0))
        settings.setupPin(null, "1111").blockingAwait()
        settings.setEraseEnabled(true)
        val lock = lock(settings)
        val repository = FileContainerRepository(context, DestinationMapper())
        val now = LocalDateTime.of(2021, 5, 4, 10, 20, 30)
        offMain {
            repository.save(ContainerItem("entry-1", ContainerItem.ItemType.ELEMENT, now, now, "k", "d", "s"))
            repository.saveItem(FileContainerItem("file-1", null, FileContainerItem.ItemType.ELEMENT, now, now, 1L, "k", "d", "s", false, 0))
        }
        lock.isPinValid("1111")
        assertFalse(lock.isLocked())

        // the PIN pad counts each wrong PIN while erase data is on, and the tenth takes the path
        var attempts = lock.getFailedAttempts()
        var erased = false
        for (wrong in 1..10) {
            assertFalse(lock.isPinValid("0000"))
            assertTrue(lock.isFailedAttemptsLimited())
            attempts++
            if (attempts < 10) {
                lock.saveFailedAttempts(attempts)
                assertEquals(attempts, lock(settings).getFailedAttempts())
            } else {
                lock.lockApp().blockingAwait()
                erased = true
            }
        }
        assertTrue(erased)
        assertEquals(0, offMain { repository.countContainerItems(ContainerItem.ItemType.ELEMENT) })
        assertTrue(offMain { repository.getAllItems() }.isEmpty())
        assertEquals(0, lock.getFailedAttempts())
        assertTrue(lock.isLocked())
        // the PIN stays: the user unlocks the emptied vault with it
        assertTrue(lock.isPinValid("1111"))
    }

    @Test
    fun withALockDelayTheAppLocksOnlyOnceTheDelayHasPassed() {
        var now = 1_000_000L
        val settings = settings(subscription(SubscriptionState.Inactive, 0))
        settings.setupPin(null, "1111").blockingAwait()
        settings.setLockEnabled(true)
        settings.setLockDelay(30)
        val lock = lock(settings) { now }
        lock.isPinValid("1111")

        lock.onAppBackground()
        now += 29_999
        lock.onAppForeground()
        assertFalse(lock.isLocked())

        lock.onAppBackground()
        now += 30_000
        lock.onAppForeground()
        assertTrue(lock.isLocked())

        // without the delay it locks on every return
        lock.isPinValid("1111")
        settings.setLockEnabled(false)
        lock.onAppBackground()
        now += 1
        lock.onAppForeground()
        assertTrue(lock.isLocked())
    }
}
