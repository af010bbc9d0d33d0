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
 * sync repository, onboarding and settings interactors: the last tab (MAIN-1). MainScreenJobsTest
 * runs MAIN-4..7 on the screen itself.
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
}
