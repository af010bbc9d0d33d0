package com.cysavio.securex.ui.main

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import com.cysavio.secureapp.data.source.local.db.ContainerDatabase
import com.google.gson.Gson
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.processors.PublishProcessor
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.lang.reflect.Proxy
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.ActionStore
import unnamed.AppHellLockConfig
import unnamed.BillingItem
import unnamed.BillingManager
import unnamed.CryptoImpl
import unnamed.ElementFlagsStorage
import unnamed.ErrorParser
import unnamed.ItemStreamSource
import unnamed.MainPreferences
import unnamed.MainScreenView
import unnamed.Notification2
import unnamed.Notification2.NotificationType
import unnamed.OfferNotificationInteractor
import unnamed.OnboardingInteractor
import unnamed.PurchaseStateRepository
import unnamed.RemoteControlSync
import unnamed.RemoteSettingsStorage
import unnamed.SecuritySettingsMapper
import unnamed.SecuritySettingsStore
import unnamed.SettingsInteractor
import unnamed.SubscriptionInteractor
import unnamed.SubscriptionState
import unnamed.SyncRepository
import unnamed.SyncSettingsRepository
import unnamed.UiStateRepository

/**
 * The main screen's rules as MainScreenPresenter drives its view, over the app's own preferences,
 * sync repository, onboarding and settings interactors: the last tab (MAIN-1), pull to refresh
 * running a sync (MAIN-4), the notification bar (MAIN-5), onboarding stages (MAIN-6) and the
 * camera permission request (MAIN-7).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainScreenRulesTest {

    private val context = RuntimeEnvironment.getApplication()
    // a subscriber: only they sync
    private val sync = SyncRepository(context, { true })
    private val uiState = UiStateRepository(context)

    /** The notification records' store: what the bar is asked to show, and what was cleared. */
    private val shownTypes = PublishProcessor.create<NotificationType>()
    private val removed = CopyOnWriteArrayList<NotificationType>()
    private val actions = object : ActionStore {
        override fun getActionStream(): Flowable<NotificationType> = shownTypes
        override fun updateAction(type: NotificationType, transformer: (Notification2?) -> Notification2?) = Unit
        override fun clearActions() = Unit
        override fun removeAction(type: NotificationType) { removed.add(type) }
    }

    /** Remote config answers the new onboarding walkthrough (variant 2). */
    private val remoteConfig = object : ItemStreamSource {
        override fun countFlow(): Single<Int> = Single.just(2)
        override fun itemsFlow(): Maybe<unnamed.RemoteSettings> = Maybe.empty()
    }

    private val calls = CopyOnWriteArrayList<Pair<String, List<Any?>>>()
    private val view = Proxy.newProxyInstance(MainScreenView::class.java.classLoader, arrayOf(MainScreenView::class.java)) { proxy, method, args ->
        when (method.name) {
            "equals" -> proxy === args?.get(0)
            "hashCode" -> System.identityHashCode(proxy)
            "toString" -> "MainScreenView"
            else -> { calls.add(method.name to (args?.toList() ?: emptyList())); null }
        }
    } as MainScreenView

    private fun subscription(premium: Boolean): SubscriptionInteractor {
        val state = if (premium) SubscriptionState.Subscribed(Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30)), 30L)
        else SubscriptionState.Inactive
        val store = object : BillingManager {
            override fun observePurchases(): Observable<SubscriptionState> = BehaviorSubject.createDefault(state)
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit
            override fun launchPurchaseFlow(activity: Activity, item: BillingItem) = Unit
            override fun requestPurchaseToken(item: BillingItem): Single<String> = Single.just("1,99 €")
        }
        return SubscriptionInteractor(PurchaseStateRepository(store), store, UiStateRepository(context),
            Single.just(0), BehaviorSubject.createDefault(0), AppHellLockConfig(true))
    }

    private fun settings(subscription: SubscriptionInteractor) = SettingsInteractor(
        context, ContainerDatabase.getInstance(context).metadataDao(),
        SecuritySettingsStore(context, Gson(), SecuritySettingsMapper()), ElementFlagsStorage(context),
        CryptoImpl(), subscription, Schedulers.io()
    )

    private fun presenter(premium: Boolean = false, settings: SettingsInteractor? = null): MainScreenPresenter {
        val subscription = subscription(premium)
        return MainScreenPresenter(
            MainPreferences(context, SyncSettingsRepository(context)),
            OfferNotificationInteractor(actions, Proxy.newProxyInstance(javaClass.classLoader, arrayOf(unnamed.FileStorage::class.java)) { _, _, _ -> null } as unnamed.FileStorage),
            sync, subscription,
            OnboardingInteractor(uiState, RemoteControlSync(remoteConfig, RemoteSettingsStorage(context)), true),
            settings ?: settings(subscription),
            AndroidSchedulers.mainThread(), ErrorParser(context)
        )
    }

    private fun idle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private fun lastArgs(name: String): List<Any?>? = calls.lastOrNull { it.first == name }?.second

    @Test
    fun main1_theChosenTabIsStoredAndTheNextScreenOpensOnIt() {
        uiState.setOnboardState(0)
        val first = presenter()
        first.attachView(view)
        idle()
        assertEquals("first start opens the bank cards tab", listOf<Any?>(1), lastArgs("selectTab"))

        first.setPreference(3)
        first.onDestroy()

        calls.clear()
        val recreated = presenter()
        recreated.attachView(view)
        idle()
        assertEquals("the notes tab comes back", listOf<Any?>(3), lastArgs("selectTab"))
        recreated.onDestroy()
    }

    @Test
    fun main4_pullToRefreshAsksForASyncAndShowsItsProgressAndError() {
        uiState.setOnboardState(0)
        val requests = sync.observeSyncRequests().test()
        val presenter = presenter()
        presenter.attachView(view)
        idle()

        presenter.retryBilling()
        idle()
        assertEquals(1, requests.values().size)
        assertEquals(listOf<Any?>(true), lastArgs("showRefreshing"))

        // the sync run reports: started, then failed
        sync.onSyncStarted()
        sync.onSyncFailed(IllegalStateException("The cloud folder is not reachable"))
        idle()
        assertEquals(listOf<Any?>(false), lastArgs("showRefreshing"))
        assertTrue(calls.any { it.first == "showError" })

        // the next run hides the error again
        calls.clear()
        presenter.retryBilling()
        sync.onSyncStarted()
        idle()
        assertTrue(calls.any { it.first == "hideSnackbar" })
        presenter.onDestroy()
    }

    @Test
    fun main5_aNotificationIsShownItsTapActsAndADismissClearsIt() {
        uiState.setOnboardState(0)
        val presenter = presenter()
        presenter.attachView(view)
        idle()

        shownTypes.onNext(NotificationType.BURGLAR_PHOTO_CREATED)
        idle()
        assertEquals(listOf<Any?>(NotificationType.BURGLAR_PHOTO_CREATED), lastArgs("showNotification"))

        presenter.handleNotificationDone(NotificationType.BURGLAR_PHOTO_CREATED)
        idle()
        assertTrue(calls.any { it.first == "openBurglarPhotoSettings" })
        assertTrue(removed.contains(NotificationType.BURGLAR_PHOTO_CREATED))

        shownTypes.onNext(NotificationType.SUBSCRIBE_OFFER)
        idle()
        assertEquals(listOf<Any?>(NotificationType.SUBSCRIBE_OFFER), lastArgs("showNotification"))
        presenter.handleNotificationDismissed(NotificationType.SUBSCRIBE_OFFER)
        idle()
        assertEquals("hideNotification", calls.last().first)
        assertTrue(removed.contains(NotificationType.SUBSCRIBE_OFFER))
        presenter.onDestroy()
    }

    @Test
    fun main6_theOnboardingStagesFollowTheStoredStage() {
        uiState.setOnboardState(2)
        val presenter = presenter()
        presenter.attachView(view)
        idle()
        assertEquals(listOf<Any?>(2), lastArgs("onOnboardingStage"))

        // the stage-two button starts the photo step: stage 3
        presenter.startPhotoSession()
        idle()
        assertEquals(listOf<Any?>(3), lastArgs("onOnboardingStage"))
        assertEquals(3, uiState.getOnboardState())
        presenter.onDestroy()
    }

    @Test
    fun main7_theCameraPermissionIsAskedForWhileIntruderPhotosAreOnWithoutIt() {
        uiState.setOnboardState(0)
        val premium = subscription(true)
        val settings = settings(premium)
        settings.setBurglarPhotoEnabled(true)
        val presenter = presenter(premium = true, settings = settings)
        presenter.attachView(view)
        idle()
        assertTrue(calls.any { it.first == "openFeedback" })

        // granted: no request
        shadowOf(context).grantPermissions(android.Manifest.permission.CAMERA)
        calls.clear()
        val again = presenter(premium = true, settings = settings)
        again.attachView(view)
        idle()
        assertTrue(calls.none { it.first == "openFeedback" })
        presenter.onDestroy()
        again.onDestroy()
    }
}
