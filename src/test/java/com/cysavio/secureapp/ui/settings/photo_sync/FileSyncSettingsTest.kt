/*
 * Drives the app from an unlocked main screen through the drawer's sync item into the file sync
 * settings screen, and checks that the two connection rows write the Wi-Fi-only flag into the
 * graph's sync settings and swap which check mark is visible. It then gives the device a
 * cellular-only network, queues one item on the file queue and starts its sync. The item must
 * never reach the UPLOAD stage while Wi-Fi only is on.
 */
package com.cysavio.secureapp.ui.settings.photo_sync

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import com.cysavio.secureapp.ui.start.StartScreens.follow
import com.cysavio.secureapp.ui.start.StartScreens.offMain
import com.cysavio.secureapp.ui.start.StartScreens.settle
import com.cysavio.secureapp.ui.start.StartScreens.unlockToMain
import com.cysavio.secureapp.ui.start.StartScreens.drawer
import com.cysavio.secureapp.ui.start.StartScreens.paid
import com.cysavio.secureapp.ui.start.StartScreens.provided
import com.cysavio.secureapp.ui.start.StartScreens.storeAnswers
import com.cysavio.secureapp.ui.sync.setup.SetupSyncActivity
import com.cysavio.securex.passwordmanager.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import unnamed.ComponentRegistry
import unnamed.SyncState
import unnamed.SyncViewModel

/**
 * The file sync settings from the launcher through unlock, the drawer's sync item and the linked storage's files
 * line: the two rows store the Wi-Fi-only flag in the app's sync settings and the checks follow it.
 */
@RunWith(RobolectricTestRunner::class)
class FileSyncSettingsTest {

    @Test
    fun theWifiOnlyRowsStoreTheFlagAndMoveTheCheck() {
        // The same syncSettings object is read again after each click, so the assertions see what
        // the screen wrote into it.
        val graph = ComponentRegistry.getAppComponent()
        storeAnswers(paid)
        val syncSettings = graph.getSyncSettings()
        syncSettings.selectGoogleAccount("1", "someone@example.com")

        val main = unlockToMain()
        // Position 0 of the drawer opens the sync setup screen; drawer lays the menu out first so
        // that its rows exist to be clicked.
        val sync = drawer<SetupSyncActivity>(main, 0)
        sync.findViewById<View>(R.id.filesInfoText).performClick()
        val activity = follow<FileSyncSettingsActivity>(sync)

        activity.findViewById<View>(R.id.llAllowCellular).performClick()
        // Lets the screen's background write and its redraw land on the main looper before the
        // flag and the checks are read.
        settle()
        assertFalse(syncSettings.isWifiOnly())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ivCheckCellular).visibility)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.ivCheckWifi).visibility)

        activity.findViewById<View>(R.id.llWifiOnly).performClick()
        settle()
        assertTrue(syncSettings.isWifiOnly())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ivCheckWifi).visibility)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.ivCheckCellular).visibility)

        // The phone on mobile data: the file queue's run leaves a photo waiting for upload queued.
        val phone = activity.getSystemService(ConnectivityManager::class.java)
        // Granted so that the app may read the network state the next line fakes.
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        // The active network now reports only a cellular transport, which with Wi-Fi only on must
        // hold uploads back.
        shadowOf(phone).setNetworkCapabilities(phone.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR) })
        val files: SyncViewModel<String> = provided("containerStoreProvider")
        // The test observer records every state the queue emits from here on.
        val stages = files.observeSyncState().test()
        // Run off the main thread, because Room refuses main-thread queries.
        offMain { files.enqueueUploads(listOf("photo-1")) }
        files.startSync()
        // Waits up to 20 rounds for an UPLOAD stage; when none comes, every round runs.
        settle(rounds = 20) { stages.values().contains(SyncState.UPLOAD) }
        // Takes the item off the queue again, so it does not stay queued after the test.
        offMain { files.removeFromUploads(listOf("photo-1")) }
        // values() holds every state recorded since subscribing, so this fails if UPLOAD came at
        // any point during the wait.
        assertFalse(stages.values().contains(SyncState.UPLOAD))
    }
}
