package com.cysavio.secureapp.ui.settings

import android.app.Application
import com.cysavio.secureapp.data.source.local.db.ContainerDatabase
import com.cysavio.secureapp.ui.about.RateAppActivity
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import unnamed.AppFileStorage
import unnamed.AppHellLockConfig
import unnamed.BillingManager
import unnamed.CryptoImpl
import unnamed.DestinationMapper
import unnamed.ElementFlagsStorage
import unnamed.FileContainerRepository
import unnamed.LockInteractor
import unnamed.PurchaseStateRepository
import unnamed.SecuritySettingsMapper
import unnamed.SecuritySettingsStore
import unnamed.SettingsInteractor
import unnamed.SubscriptionInteractor
import unnamed.SubscriptionState
import unnamed.UiStateRepository

/**
 * The lock-delay rule as the app keeps it: the delay counts from the moment the app's last screen
 * leaves the foreground, and the app locks when a screen comes back after it and not before.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LockRulesTest {

    private val context: Application = RuntimeEnvironment.getApplication()
    private val worker = Executors.newSingleThreadExecutor()

    @Before
    fun emptyTheDatabase() {
        worker.submit(Callable { ContainerDatabase.getInstance(context).clearAllTables() }).get()
    }

    @After
    fun stopWorker() {
        worker.shutdown()
    }

    private fun lockWithDelay(seconds: Int): LockInteractor {
        // The billing store answers "not paid"; the lock delay needs no Premium.
        val store = object : BillingManager {
            override fun observePurchases() = BehaviorSubject.createDefault<SubscriptionState>(SubscriptionState.Inactive)
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) = Unit
            override fun launchPurchaseFlow(activity: android.app.Activity, item: unnamed.BillingItem) = Unit
            override fun requestPurchaseToken(item: unnamed.BillingItem): Single<String> = Single.just("")
        }
        val subscription = SubscriptionInteractor(
            PurchaseStateRepository(store), store, UiStateRepository(context),
            Single.just(0), BehaviorSubject.createDefault(0), AppHellLockConfig(true)
        )
        val settings = SettingsInteractor(
            context, ContainerDatabase.getInstance(context).metadataDao(),
            SecuritySettingsStore(context, Gson(), SecuritySettingsMapper()), ElementFlagsStorage(context),
            CryptoImpl(), subscription, Schedulers.io()
        )
        settings.setupPin(null, "1111").blockingAwait()
        settings.setLockEnabled(true)
        settings.setLockDelay(seconds)
        return LockInteractor(context, settings, FileContainerRepository(context, DestinationMapper()), AppFileStorage(context), Schedulers.io(), { false })
    }

    @Test
    fun theAppLocksOnlyOnceTheDelayHasPassedSinceItsLastScreenLeft() {
        val lock = lockWithDelay(30)
        val screen = Robolectric.buildActivity(RateAppActivity::class.java).setup()
        assertTrue(lock.isPinValid("1111"))

        screen.pause().stop()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(29))
        screen.restart().resume()
        assertFalse(lock.isLocked())

        screen.pause().stop()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30))
        screen.restart().resume()
        assertTrue(lock.isLocked())
    }
}
