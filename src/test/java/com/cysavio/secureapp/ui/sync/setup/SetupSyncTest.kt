package com.cysavio.secureapp.ui.sync.setup

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import com.cysavio.secureapp.ui.start.StartScreens.following
import com.cysavio.secureapp.ui.start.StartScreens.settle
import com.cysavio.secureapp.ui.start.StartScreens.unlockToMain
import com.cysavio.secureapp.ui.start.StartScreens.drawer
import com.cysavio.secureapp.ui.start.StartScreens.drawerScreen
import com.cysavio.secureapp.ui.start.StartScreens.paid
import com.cysavio.secureapp.ui.start.StartScreens.provided
import com.cysavio.secureapp.ui.start.StartScreens.storeAnswers
import com.cysavio.secureapp.ui.sync.dropbox.login_dialog.DropboxLoginActivity
import com.cysavio.securex.passwordmanager.R
import com.dropbox.core.android.AuthActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import java.text.SimpleDateFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.ComponentRegistry
import unnamed.SubscriptionState
import unnamed.SyncSettings
import unnamed.SyncSettingsRepository

/**
 * Linking a cloud account, from the launcher through unlock and the drawer's sync item:
 * the subscription offer for a free user; Google Drive (Google sign-in) and Dropbox (the Dropbox
 * OAuth page) for a subscriber, each stored in the sync settings and unlinked from the sync row.
 */
@RunWith(RobolectricTestRunner::class)
class SetupSyncTest {

    private val app = RuntimeEnvironment.getApplication()
    private val graph get() = ComponentRegistry.getAppComponent()

    /** The graph lives once per process: each test starts unlinked, unpaid, with no Dropbox answer. */
    @Before
    fun fresh() {
        graph.getSyncSettings().disableSync()
        storeAnswers(SubscriptionState.Inactive)
        AuthActivity.result = null
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.GET_ACCOUNTS)
    }

    private fun openSyncSetup(): SetupSyncActivity {
        val main = unlockToMain()
        return drawer(main, 0)
    }

    /**
     * What the graph's sync settings store holds in its preferences (the graph, and the context its
     * store writes to, live once per process); the store writes off the main thread.
     */
    private fun stored(type: SyncSettings.SyncType): SyncSettings {
        val store: SyncSettingsRepository = provided("syncPreferencesProvider")
        var settings = store.getCurrentItem()
        settle { settings = store.getCurrentItem(); settings.type == type }
        return settings
    }

    private fun pickStorage(screen: SetupSyncActivity, position: Int) {
        screen.findViewById<View>(R.id.syncLayout).performClick()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        picker.listView.performItemClick(null, position, position.toLong())
        settle()
    }

    private fun statusText(screen: SetupSyncActivity) = screen.findViewById<TextView>(R.id.syncStatusText)

    @Test
    fun freeUserGetsTheSubscriptionOfferInsteadOfTheSyncSwitches() {
        val controller = drawerScreen<SetupSyncActivity>(unlockToMain(), 0)
        val screen = controller.get()

        assertEquals(View.GONE, screen.findViewById<View>(R.id.syncLayout).visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.subscribeButton).visibility)
        screen.findViewById<View>(R.id.subscribeButton).performClick()
        assertEquals("com.cysavio.securex.ui.purchase.PurchaseActivity",
            shadowOf(screen).nextStartedActivity.component!!.className)
        // the link button (Dropbox) is for subscribers too: the offer again, not the Dropbox sign-in
        screen.findViewById<View>(R.id.linkAccountButton).performClick()
        assertEquals("com.cysavio.securex.ui.purchase.PurchaseActivity",
            shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals(SyncSettings.SyncType.DISABLED, stored(SyncSettings.SyncType.DISABLED).type)
        // a closed screen lets go of its sync progress receiver
        controller.pause().stop().destroy()
        assertTrue(shadowOf(app).registeredReceivers.none { it.intentFilter.hasAction("com.cysavio.secureapp.SYNC_PROGRESS") })
    }

    @Test
    fun googleDriveIsLinkedWithTheSignedInAccountAndUnlinkedFromTheSyncRow() {
        val subscription = paid
        storeAnswers(subscription)
        val screen = openSyncSetup()
        assertFalse(screen.findViewById<SwitchCompat>(R.id.syncSwitch).isChecked)
        // the subscription's expiry date; "Sync now" ready; the sync password row opens its screen (code 6)
        assertTrue(screen.findViewById<TextView>(R.id.subscriptionText).text.endsWith(SimpleDateFormat("dd.MM.yyyy").format(subscription.expirationDate)))
        assertTrue(screen.findViewById<View>(R.id.syncNowButton).isEnabled)
        screen.findViewById<View>(R.id.syncSecretLayout).performClick()
        assertEquals(6, shadowOf(screen).nextStartedActivityForResult.requestCode)

        pickStorage(screen, 0)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmButton).performClick()
        settle()
        // request code 5: the Google sign-in (the list also holds the screens started before)
        val signIn = generateSequence { shadowOf(screen).nextStartedActivityForResult }.first { it.requestCode == 5 }
        assertTrue(signIn.intent.component!!.className.endsWith("SignInHubActivity"))
        shadowOf(screen).receiveResult(signIn.intent, Activity.RESULT_OK, signInHubAnswer("1077", "ana@example.com"))
        settle { statusText(screen).visibility == View.VISIBLE }

        assertEquals("Google Drive: ana@example.com", statusText(screen).text.toString())
        assertTrue(screen.findViewById<SwitchCompat>(R.id.syncSwitch).isChecked)
        val linked = stored(SyncSettings.SyncType.GOOGLE_DRIVE)
        assertEquals(SyncSettings.SyncType.GOOGLE_DRIVE, linked.type)
        assertEquals("ana@example.com", linked.params!!["account_name"])

        screen.findViewById<View>(R.id.syncLayout).performClick()
        settle { statusText(screen).visibility == View.GONE }
        assertEquals(View.GONE, statusText(screen).visibility)
        assertEquals(SyncSettings.SyncType.DISABLED, stored(SyncSettings.SyncType.DISABLED).type)
        assertFalse(screen.findViewById<SwitchCompat>(R.id.syncSwitch).isChecked)
    }

    @Test
    fun dropboxIsLinkedWithTheTokenOfItsOAuthPageAndUnlinkedFromTheSyncRow() {
        storeAnswers(paid)
        val screen = openSyncSetup()

        pickStorage(screen, 1)
        val login = following<DropboxLoginActivity>(screen)
        login.get().findViewById<View>(R.id.dropboxLoginButton).performClick()
        assertEquals(AuthActivity::class.java.name, shadowOf(login.get()).nextStartedActivity.component!!.className)
        // Dropbox's OAuth page (the sign-in service): the answer its AuthActivity leaves for the app.
        AuthActivity.result = Intent()
            .putExtra("ACCESS_TOKEN", "sl.token-1")
            .putExtra("ACCESS_SECRET", "sl.token-1")
            .putExtra("UID", "dbid:42")
            .putExtra("CONSUMER_KEY", app.getString(R.string.dropbox_app_key))
        login.pause().resume()
        settle { login.get().isFinishing }

        assertTrue(login.get().isFinishing)
        val linked = stored(SyncSettings.SyncType.DROPBOX)
        assertEquals(SyncSettings.SyncType.DROPBOX, linked.type)
        assertEquals("sl.token-1", linked.params!!["access_token"])
        settle { statusText(screen).visibility == View.VISIBLE }
        assertEquals("Dropbox", statusText(screen).text.toString())

        screen.findViewById<View>(R.id.syncLayout).performClick()
        val unlinked = stored(SyncSettings.SyncType.DISABLED)
        assertEquals(SyncSettings.SyncType.DISABLED, unlinked.type)
        assertEquals(null, unlinked.params)
    }

    /**
     * The Google sign-in service (Play services' SignInHubActivity, not on this machine): the
     * result Intent the hub gives, an account built through the library's own parcel format.
     */
    private fun signInHubAnswer(id: String, email: String): Intent {
        val parcel = Parcel.obtain()
        val header = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeInt(parcel, 1, 3)
        SafeParcelWriter.writeString(parcel, 2, id, false)
        SafeParcelWriter.writeString(parcel, 4, email, false)
        SafeParcelWriter.writeLong(parcel, 8, System.currentTimeMillis() / 1000 + 3600)
        SafeParcelWriter.writeString(parcel, 9, email, false)
        SafeParcelWriter.writeTypedList(parcel, 10, listOf(Scope("https://www.googleapis.com/auth/drive.file")), false)
        SafeParcelWriter.finishObjectHeader(parcel, header)
        parcel.setDataPosition(0)
        val account = GoogleSignInAccount.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        return Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
    }
}
