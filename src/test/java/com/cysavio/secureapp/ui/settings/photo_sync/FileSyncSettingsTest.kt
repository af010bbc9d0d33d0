package com.cysavio.secureapp.ui.settings.photo_sync

import android.view.View
import com.cysavio.securex.passwordmanager.R
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import unnamed.ComponentRegistry

/**
 * SET-9 on the screen, under XApp and its graph: the two rows store the Wi-Fi-only flag in the
 * app's sync settings and the checks follow it.
 */
@RunWith(RobolectricTestRunner::class)
class FileSyncSettingsTest {

    @Test
    fun set9TheWifiOnlyRowsStoreTheFlagAndMoveTheCheck() {
        val activity = Robolectric.buildActivity(FileSyncSettingsActivity::class.java).setup().get()
        val syncSettings = ComponentRegistry.getAppComponent().getSyncSettings()

        activity.findViewById<View>(R.id.llAllowCellular).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertFalse(syncSettings.isWifiOnly())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ivCheckCellular).visibility)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.ivCheckWifi).visibility)

        activity.findViewById<View>(R.id.llWifiOnly).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(syncSettings.isWifiOnly())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ivCheckWifi).visibility)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.ivCheckCellular).visibility)
    }
}
