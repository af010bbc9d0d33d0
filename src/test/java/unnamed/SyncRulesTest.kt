/*
 * Checks two sync rules against SyncRepository and NetworkStatusMonitor, with Robolectric
 * supplying the context and the connectivity service. One test runs a free and a premium
 * repository through the same calls and counts the sync requests each emits. The other flips the
 * Wi-Fi-only setting on one repository while swapping the active network's transport, and reads
 * the monitor's verdict after each change.
 */
package unnamed

import android.Manifest
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The rules the sync jobs rest on, over the app's SyncRepository and NetworkStatusMonitor: only a
 * subscriber's vault asks for sync runs, and the Wi-Fi-only setting is obeyed (its
 * rows store it: FileSyncSettingsTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncRulesTest {

    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun aFreeUserNeverAsksForASyncRunWhileASubscriberDoes() {
        val free = SyncRepository(context, isPremium = { false })
        // The test observer is attached before unlock and reload, so any request those calls raise
        // is captured.
        val freeRequests = free.observeSyncRequests().test()
        free.unlock("master secret", false).blockingAwait()
        free.reload()
        free.startSyncWithSubCheck()
        freeRequests.assertNoValues()
        // The master password itself is still kept for the day the user subscribes.
        assertTrue(free.isMasterPasswordSet())
        assertEquals("master secret", free.masterPassword)

        val premium = SyncRepository(context, isPremium = { true })
        val premiumRequests = premium.observeSyncRequests().test()
        // A null password with the flag set leaves no master password stored, as the last
        // assertion checks.
        premium.unlock(null, true).blockingAwait()
        premium.reload()
        // Unlock and reload together yield exactly two requests here.
        premiumRequests.assertValueCount(2)
        assertFalse(premium.isMasterPasswordSet())
    }

    @Test
    fun theNetworkMonitorObeysTheWifiOnlySetting() {
        val settings = SyncRepository(context)
        val monitor = NetworkStatusMonitor(context, settings)
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val cellular = ShadowNetworkCapabilities.newInstance()
        shadowOf(cellular).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        // The shadow replaces the active network's capabilities, so the monitor now sees a
        // cellular-only link.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, cellular)

        settings.setSyncOnlyByWifi(true)
        assertFalse(monitor.canUseNetwork())

        // The same monitor gives a new answer after each setting change, so the setting is read on
        // every call rather than once at construction.
        settings.setSyncOnlyByWifi(false)
        assertTrue(monitor.canUseNetwork())

        settings.setSyncOnlyByWifi(true)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        assertTrue(monitor.canUseNetwork())
    }
}
