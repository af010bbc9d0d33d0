/*
 * Walks the start and lock flows as a user meets them: the first-run promote carousel, setting a
 * PIN and unlocking, fingerprint unlock, the intruder photo after a wrong PIN, and resetting a
 * forgotten PIN with the master password. The app graph lives once per process, so @Before empties
 * its stores and @After runs the fingerprint step, giving each test the same starting state.
 * setPinOnTheScreen stores a PIN and locks the app, and launch opens the launcher and waits for it
 * to settle. Each test then taps views, runs the main looper through settle, and checks the
 * intents each screen started and the lock manager's state.
 */
package com.cysavio.secureapp.ui.start

import android.Manifest
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.cysavio.secureapp.ui.common.lock.pinpad.ResetPinDialogActivity
import com.cysavio.secureapp.ui.settings.password.ChangeMasterPasswordActivity
import com.cysavio.secureapp.ui.settings.pin.change.ChangePinActivity
import com.cysavio.secureapp.ui.start.promote.PromoteScreenActivity
import com.cysavio.secureapp.data.source.local.db.NotificationsDatabase
import com.cysavio.secureapp.ui.start.StartScreens.clearStores
import com.cysavio.secureapp.ui.start.StartScreens.offMain
import com.cysavio.secureapp.ui.start.StartScreens.settle
import com.cysavio.secureapp.ui.start.StartScreens.typePin
import com.cysavio.secureapp.ui.start.StartScreens.visibleTexts
import com.cysavio.secureapp.ui.start.StartScreens.paid
import com.cysavio.secureapp.ui.start.StartScreens.privateField
import com.cysavio.secureapp.ui.start.StartScreens.storeAnswers
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowFingerprintManager
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast
import unnamed.AppComponent
import unnamed.BurglarInfo
import unnamed.ComponentRegistry
import unnamed.FileProtectionInteractor
import unnamed.LockInteractor
import unnamed.Notification2
import unnamed.SettingsInteractor

/**
 * The app's start and lock as a user meets them: XApp from the manifest, the launcher
 * StartScreenActivity, the promote carousel, ChangePinActivity and the PIN pad. (Ten wrong PINs
 * with erase data on, and the emergency PIN: SecuritySettingsTest's eraseData… and anEmergencyPin… tests.)
 */
@RunWith(RobolectricTestRunner::class)
class StartAndLockTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each access reads the graph currently held by the registry.
     */
    private val graph: AppComponent get() = ComponentRegistry.getAppComponent()
    private val lock: LockInteractor get() = graph.lockManager()
    /**
     * Read by reflection from the lock manager's private field "settings"; it gives the tests
     * checkPin, setBurglarPhotoEnabled and PIN removal.
     */
    private val settings: SettingsInteractor get() = lock.privateField("settings")

    /** Each test starts from an empty vault, no PIN and the unpaid store. */
    @Before
    fun freshApp() {
        // Empties the container database, removes the PIN, zeroes the failed attempts and sets the
        // store's answer to inactive.
        clearStores()
    }

    /** Fingerprint unlock is off again for the next test (its key leaves the device's key store). */
    @After
    fun fingerprintOff() {
        // Run on the worker thread and blocked on, so the next test starts only after it has
        // completed.
        offMain { lock.enrollFingerprint().blockingAwait() }
    }

    private fun setPinOnTheScreen(pin: String) {
        val screen = Robolectric.buildActivity(ChangePinActivity::class.java).setup().get()
        typePin(screen.window.decorView, pin)
        // The second prompt shows the first entry was accepted before the same PIN is typed again
        // to confirm it.
        assertTrue(visibleTexts(screen).contains("Repeat the new PIN"))
        typePin(screen.window.decorView, pin)
        // The screen finishes only once the confirmed PIN is stored.
        settle { screen.isFinishing }
        assertTrue(screen.isFinishing)
        // The app goes to the background and comes back: with a PIN set it locks.
        lock.onAppBackground()
        lock.onAppForeground()
    }

    /**
     * Returns once the launcher has either finished (it has no PIN pad to show and hands over to
     * another screen) or added the PIN pad fragment tagged "pin_pad_tag". The second settle lets
     * the pad's views and prompts finish drawing.
     */
    private fun launch(): StartScreenActivity {
        val launcher = Robolectric.buildActivity(StartScreenActivity::class.java).setup().get()
        settle { launcher.isFinishing || launcher.supportFragmentManager.findFragmentByTag("pin_pad_tag") != null }
        settle()
        return launcher
    }

    @Test
    fun aFirstRunGoesFromTheLauncherThroughThreePromoteStagesToTheMainScreenAndTheOffer() {
        val launcher = launch()
        val promoteIntent = shadowOf(launcher).nextStartedActivity
        assertEquals(PromoteScreenActivity::class.java.name, promoteIntent.component?.className)

        val promote = Robolectric.buildActivity(PromoteScreenActivity::class.java, promoteIntent).setup().get()
        // the stage's centre picture (a placeholder shape) has a size, so it shows
        assertTrue(promote.findViewById<android.widget.ImageView>(unnamed.R.id.ivDeviceImage).drawable.intrinsicHeight > 1)
        // The first visible text of the first stage is taken as that stage's title.
        val titles = mutableListOf(visibleTexts(promote).first())
        // The first two Continue taps move on to the second and third stages, and the third
        // finishes the carousel.
        repeat(3) {
            promote.findViewById<android.view.View>(unnamed.R.id.btnContinue).performClick()
            // 500 ms of looper time lets the stage change run before the next title is read.
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
            // No title is read once the carousel is finishing, so titles ends with three entries;
            // three distinct ones mean each stage showed its own title.
            if (!promote.isFinishing) titles += visibleTexts(promote).first()
        }
        assertEquals(3, titles.distinct().size)
        assertTrue(promote.isFinishing)
        // The main screen, and (not subscribed) the subscription offer over it.
        val opened = List(2) { shadowOf(promote).nextStartedActivity.component?.className }.toSet()
        assertEquals(setOf("com.cysavio.securex.ui.main.MainScreenActivity", "com.cysavio.securex.ui.purchase.PurchaseActivity"), opened)
    }

    @Test
    fun aSetPinLocksTheAppAWrongPinIsRefusedAndTheRightOneOpensTheMainScreen() {
        setPinOnTheScreen("2580")
        assertTrue(lock.isPinSet())
        assertTrue(offMain { settings.checkPin("2580") })

        // A PIN is set and the app is locked, so the launcher shows the PIN pad rather than moving
        // on.
        val launcher = launch()
        assertTrue(lock.isLocked())
        assertTrue(visibleTexts(launcher).contains("Enter your PIN"))

        // With the wrong PIN "1111", nothing is started and the app stays locked.
        typePin(launcher.window.decorView, "1111")
        settle()
        assertNull(shadowOf(launcher).nextStartedActivity)
        assertTrue(lock.isLocked())

        typePin(launcher.window.decorView, "2580")
        settle { launcher.isFinishing }
        assertEquals("com.cysavio.securex.ui.main.MainScreenActivity", shadowOf(launcher).nextStartedActivity.component?.className)
        assertFalse(lock.isLocked())
    }

    @Test
    fun withFingerprintUnlockOnTheLockedLauncherPromptsForAFingerAndARecognisedOneOpensTheMainScreen() {
        // The device has a fingerprint sensor with one enrolled finger.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        // The fingerprint manager reports hardware and one enrolled fingerprint, so fingerprint
        // unlock has a sensor and a finger to use.
        Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java)).apply { setIsHardwareDetected(true); setDefaultFingerprints(1) }
        setPinOnTheScreen("2580")
        // Called after the PIN is set, on the worker thread, and blocked on until it completes.
        offMain { lock.syncFingerprint().blockingAwait() }

        val launcher = launch()
        assertTrue(lock.isLocked())
        assertEquals(View.VISIBLE, launcher.findViewById<View>(unnamed.R.id.fingerprintIcon).visibility)
        assertTrue(ShadowBiometricPrompt.getCurrentPrompt() != null)

        // Reports a successful match to the prompt that the launcher opened.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        settle { launcher.isFinishing }
        assertEquals("com.cysavio.securex.ui.main.MainScreenActivity", shadowOf(launcher).nextStartedActivity.component?.className)
        assertFalse(lock.isLocked())
    }

    @Test
    fun aWrongPinTakesAnIntruderPhotoThatIsStoredAndAnnounced() {
        storeAnswers(paid)
        // The intruder photo setting is turned on after the store answers subscribed.
        settings.setBurglarPhotoEnabled(true)
        // Lets the app use the camera to take the photo.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        setPinOnTheScreen("2580")

        val launcher = launch()
        typePin(launcher.window.decorView, "0000")
        // The file interactor is read by reflection from the burglar photo presenter's private
        // field "securityInteractor".
        val photos: FileProtectionInteractor = graph.settingsComponent().burglarPhotoSettingsPresenter().privateField("securityInteractor")
        var stored: List<BurglarInfo> = emptyList()
        // Polls the stored photos off the main thread until the list is no longer empty.
        settle { stored = offMain { photos.listFiles().blockingFirst() }; stored.isNotEmpty() }

        // One wrong PIN yields exactly one photo, and that file in the cache directory holds data.
        assertEquals(1, stored.size)
        val photo = File(graph.fileManager().getCacheDir(), stored[0].fileName)
        assertTrue(photo.length() > 0)
        // The main screen's notification bar reads the announced notification.
        var announced: Notification2.NotificationType? = null
        // Polls up to 150 rounds. announced keeps the last action read, so the assertion below
        // reports what actually arrived.
        settle(rounds = 150) { announced = offMain { graph.syncStatus().getActionStream().blockingFirst() }; announced == Notification2.NotificationType.BURGLAR_PHOTO_CREATED }
        // The notification row must exist (the !! throws if it does not) and be marked visible.
        assertTrue(offMain { NotificationsDatabase.getInstance(app).notifications().findItem(Notification2.NotificationType.BURGLAR_PHOTO_CREATED)!!.isVisible })
        assertEquals(Notification2.NotificationType.BURGLAR_PHOTO_CREATED, announced)
    }

    @Test
    fun forgotPinAsksTheMasterPasswordRefusesAWrongOneAndTheRightOneResetsThePinAndOpensTheMainScreen() {
        // The master password is set on its own screen, as the security settings open it.
        val master = Robolectric.buildActivity(ChangeMasterPasswordActivity::class.java,
            ChangeMasterPasswordActivity.createIntent(app, false)).setup().get()
        settle()
        // Both fields get the same text, so the screen accepts it as the new master password.
        master.findViewById<TextView>(unnamed.R.id.etNewPassword).text = "correct-horse"
        master.findViewById<TextView>(unnamed.R.id.etRepeatPassword).text = "correct-horse"
        master.findViewById<View>(unnamed.R.id.btnSave).performClick()
        // The screen finishes only after the master password is saved.
        settle { master.isFinishing }
        setPinOnTheScreen("2580")

        val launcher = launch()
        // The PIN pad's forgot button must show once a master password exists.
        val forgot = launcher.findViewById<View>(unnamed.R.id.buttonReset)
        assertEquals(View.VISIBLE, forgot.visibility)
        // Each call taps forgot, finds the password dialog tagged "enter_master_password" in the
        // PIN pad's child fragments, types the password and confirms it.
        fun enterMasterPassword(password: String) {
            forgot.performClick()
            settle()
            val dialog = (StartScreens.pinPad(launcher).childFragmentManager
                .findFragmentByTag("enter_master_password") as DialogFragment).dialog as AlertDialog
            dialog.findViewById<EditText>(unnamed.R.id.master_password_field)!!.setText(password)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            settle()
        }
        enterMasterPassword("wrong-horse")
        // A wrong password shows the error_crypt toast, starts nothing and leaves the app locked.
        assertEquals(app.getString(unnamed.R.string.error_crypt), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(launcher).peekNextStartedActivity())
        assertTrue(lock.isLocked())

        enterMasterPassword("correct-horse")
        // peek leaves the intent queued, so follow can still open it, and resetIntent is kept for
        // delivering the result below.
        val resetIntent = shadowOf(launcher).peekNextStartedActivity()
        val reset = StartScreens.follow<ResetPinDialogActivity>(launcher)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { reset.isFinishing }
        // Robolectric does not route activity results by itself, so the reset screen's result code
        // is delivered to the launcher as the answer to resetIntent.
        shadowOf(launcher).receiveResult(resetIntent, shadowOf(reset).resultCode, null)
        settle { launcher.isFinishing }

        assertEquals("com.cysavio.securex.ui.main.MainScreenActivity", shadowOf(launcher).nextStartedActivity.component?.className)
        assertFalse(lock.isLocked())
        // The reset removed the PIN as well as unlocking the app.
        assertFalse(lock.isPinSet())
    }
}
