/*
 * Robolectric tests that drive the security settings through real screens and then check what each
 * setting changes: the lock interactor's state, the stores, the Android key store, or the screens
 * started afterwards. Every test unlocks to the main screen, opens the settings hub from the
 * drawer and taps its way to a setting's screen. Navigation is not left to the system: helpers
 * read the intent Robolectric recorded, build or follow the target screen, and hand a screen's
 * result back with receiveResult. A lifecycle callback keeps the list of started screens, which
 * home() stops newest first and back() restarts one of. The PIN 2580, valid after unlockToMain, is
 * the correct PIN throughout.
 */
package com.cysavio.secureapp.ui.settings

import android.Manifest
import android.app.Activity
import android.app.KeyguardManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.biometrics.BiometricManager
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.cysavio.secureapp.ui.settings.burglar_photo.BurglarPhotoSettingsActivity
import com.cysavio.secureapp.ui.settings.emergency_pin.EmergencyPinSettingsActivity
import com.cysavio.secureapp.ui.settings.emergency_pin.change.ChangeEmergencyPinActivity
import com.cysavio.secureapp.ui.settings.erase_data.EraseDataSettingsActivity
import com.cysavio.secureapp.ui.settings.face_down_lock.FaceDownLockSettingsActivity
import com.cysavio.secureapp.ui.settings.global_search.GlobalSearchActivity
import com.cysavio.secureapp.ui.settings.lock_delay.LockActivity
import com.cysavio.secureapp.ui.settings.password.ChangeMasterPasswordActivity
import com.cysavio.secureapp.ui.settings.pin.PinSettingsActivity
import com.cysavio.secureapp.ui.settings.pin.change.ChangePinActivity
import com.cysavio.secureapp.ui.settings.pin.input.InputPinActivity
import com.cysavio.secureapp.ui.start.StartScreenActivity
import com.cysavio.secureapp.ui.start.StartScreens.clearStores
import com.cysavio.secureapp.ui.start.StartScreens.follow
import com.cysavio.secureapp.ui.start.StartScreens.nextStarted
import com.cysavio.secureapp.ui.start.StartScreens.offMain
import com.cysavio.secureapp.ui.start.StartScreens.settle
import com.cysavio.secureapp.ui.start.StartScreens.typePin
import com.cysavio.secureapp.ui.start.StartScreens.unlock
import com.cysavio.secureapp.ui.start.StartScreens.unlockToMain
import com.cysavio.secureapp.ui.start.StartScreens.drawer
import com.cysavio.secureapp.ui.start.StartScreens.paid
import com.cysavio.secureapp.ui.start.StartScreens.privateField
import com.cysavio.secureapp.ui.start.StartScreens.provided
import com.cysavio.secureapp.ui.start.StartScreens.storeAnswers
import com.cysavio.secureapp.ui.start.StartScreens.texts
import com.cysavio.secureapp.ui.start.StartScreens.toolbarSearch
import com.cysavio.secureapp.ui.start.StartScreens.visibleTexts
import com.cysavio.securex.ui.common.lock.RequestPinActivity
import com.cysavio.securex.ui.main.MainScreenActivity
import com.cysavio.securex.ui.settings.SecureXSettingsActivity
import java.io.File
import java.security.KeyStore
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowSystemClock
import com.google.android.material.bottomnavigation.BottomNavigationView
import unnamed.AppComponent
import unnamed.Card
import unnamed.CardsInteractor
import unnamed.ComponentRegistry
import unnamed.FileProtectionInteractor
import unnamed.LockInteractor
import unnamed.PasswordModel
import unnamed.R
import unnamed.SettingsInteractor

/**
 * The security settings as a user reaches them: from the launcher through the PIN
 * pad to the main screen, the drawer's settings item (SecureXSettingsActivity), the setting's row
 * and its screen; then what the setting makes the app do. The billing store is an outside service:
 * where a test needs Premium, its answer "subscribed" is set on the purchase-state stream (as in
 * StartAndLockTest). The device's key store is the stand-in stubs/devicekeystore, registered here
 * as a device has it before the app starts.
 */
@RunWith(RobolectricTestRunner::class)
class SecuritySettingsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so each use asks ComponentRegistry for the component at
     * that moment instead of keeping one from construction.
     */
    private val graph: AppComponent get() = ComponentRegistry.getAppComponent()
    private val lock: LockInteractor get() = graph.lockManager()
    /**
     * Read from the lock interactor's own field named settings, so the tests look at the settings
     * object that LockInteractor holds rather than one fetched from the graph.
     */
    private val settings: SettingsInteractor get() = lock.privateField("settings")

    /** The app's screens now started, in the order they started (the system's task). */
    private val shown = mutableListOf<Activity>()

    /**
     * Runs before every test; stores are cleared before the callback is registered, so the first
     * screen the test starts is already tracked.
     */
    @Before
    fun freshApp() {
        clearStores()
        app.registerActivityLifecycleCallbacks(object : android.app.Application.ActivityLifecycleCallbacks {
            // Added on start and removed on stop, so a screen restarted by back() is appended
            // again and the list's order stays the start order of the visible screens; `-=`
            // removes only the first equal entry.
            override fun onActivityStarted(activity: Activity) { shown += activity }
            override fun onActivityStopped(activity: Activity) { shown -= activity }
            override fun onActivityCreated(activity: Activity, state: Bundle?) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }

    /** The stores outlive the test's app: the next test (of any class) starts with no PIN set. */
    @After
    fun pinGone() {
        // removePin returns a Completable; blockingAwait holds the teardown until the removal has
        // finished, and the wait is wrapped in offMain.
        offMain { settings.removePin().blockingAwait() }
    }

    /** Unlocked from the launcher, the security settings opened from the drawer. */
    private fun hub(main: MainScreenActivity = unlockToMain()): SecureXSettingsActivity = drawer(main, 1)

    /** Taps the view [id] of this screen and shows the screen it starts. */
    private fun <T : Activity> Activity.open(id: Int): T {
        // The click alone does not start the screen at once, so open waits until Robolectric has
        // recorded a started intent; peek leaves that intent in place for follow to read.
        tap(id)
        settle { shadowOf(this).peekNextStartedActivity() != null }
        return follow(this)
    }

    private fun Activity.tap(id: Int) {
        // findViewById returns a platform type here, so an id missing from this screen fails the
        // test with a NullPointerException at performClick.
        findViewById<View>(id).performClick()
        settle(rounds = 5)
    }

    /** The user leaves the app (home): every shown screen stops. */
    private fun home() {
        val instrumentation = ShadowInstrumentation.getInstrumentation()
        // Iterates a copy: callActivityOnStop fires onActivityStopped, which removes the screen
        // from shown, and iterating the live list would throw ConcurrentModificationException.
        // Reversed order pauses and stops the top screen first, as the system does when the user
        // goes home.
        shown.toList().reversed().forEach {
            instrumentation.callActivityOnPause(it)
            instrumentation.callActivityOnStop(it)
        }
        settle(rounds = 2)
    }

    /** The user comes back to the app: its top screen starts again. */
    private fun back(screen: Activity) {
        val instrumentation = ShadowInstrumentation.getInstrumentation()
        // Restart, start, resume is the order the system uses for a stopped screen coming back;
        // the start call re-adds it to shown through the lifecycle callback.
        instrumentation.callActivityOnRestart(screen)
        instrumentation.callActivityOnStart(screen)
        instrumentation.callActivityOnResume(screen)
        settle(rounds = 2)
    }

    /** The app locked (left and opened again): the launcher shows the PIN pad. */
    private fun lockedLauncher(): StartScreenActivity {
        // Going to the background and back to the foreground on the interactor is the app's own
        // lock trigger; the launcher is then built fresh as the user would open it.
        lock.onAppBackground()
        lock.onAppForeground()
        val launcher = Robolectric.buildActivity(StartScreenActivity::class.java).setup().get()
        // Waits for the fragment tagged pin_pad_tag, then allows 20 more rounds so the pad's views
        // are ready before any digit is typed.
        settle { launcher.supportFragmentManager.findFragmentByTag("pin_pad_tag") != null }
        settle(rounds = 20)
        return launcher
    }

    private val autofill get() = graph.requestPinComponent().requestPinInteractor()

    /**
     * Counts the passwords the interactor returns for a null argument; run off the main thread
     * because blockingGet waits for the result.
     */
    private fun storedPasswords() = offMain { autofill.getPasswords(null).blockingGet() }.size

    /**
     * Cast to the AppCompat AlertDialog, so a dialog of any other class fails with
     * ClassCastException; `which` is one of the AlertDialog.BUTTON_ constants.
     */
    private fun dialogButton(which: Int): View = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which)

    /**
     * Only the RecyclerView's attached children are searched, so the row must be laid out on
     * screen; first throws NoSuchElementException when no row has the text.
     */
    private fun RecyclerView.rowWithText(text: String): View = (0 until childCount).map { getChildAt(it) }
        .first { row -> row.texts().contains(text) }

    @Test
    fun theHubShowsTheStatesAndAPremiumRowAsksAFreeUserToBuy() {
        // No purchase answer is stored here, so the user is free and a row that needs the paid
        // tier should ask to buy rather than open.
        val hub = hub()
        // a PIN is set (the way in): its button does not offer to set one
        assertNotEquals(app.getString(R.string.setPin), hub.findViewById<TextView>(R.id.pinSettingsButton).text.toString())
        assertEquals("Off", hub.findViewById<TextView>(R.id.lockDelayValue).text.toString())
        assertEquals("Off", hub.findViewById<TextView>(R.id.globalSearchValue).text.toString())

        hub.tap(R.id.faceDownLockRow)
        // The positive button of the dialog the row shows leads to the purchase screen, started
        // for a result; 18 is the request code the test expects for it.
        dialogButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle(rounds = 5)
        val purchase = shadowOf(hub).nextStartedActivityForResult
        assertEquals("com.cysavio.securex.ui.purchase.PurchaseActivity", purchase.intent.component!!.className)
        assertEquals(18, purchase.requestCode)
    }

    @Test
    fun fingerprintUnlockTurnedOnMakesItsKeyStoreKeyAndOffDeletesIt() {
        // The device has an enrolled fingerprint and a secure lock screen.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsKeyguardSecure(true)
        val hub = hub()
        val switch = hub.findViewById<SwitchCompat>(R.id.fingerprintSwitch)
        // Loading with null opens the Android key store without a password, the way it must be
        // loaded before aliases can be queried.
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

        val row = hub.findViewById<View>(R.id.fingerprintRow)
        row.performClick()
        // Switch state, row enablement and the key alias can change at different times, so the
        // wait covers all three before the asserts.
        settle { switch.isChecked && row.isEnabled && keyStore.containsAlias("fingerprint_unlock") }
        settle(rounds = 5)
        assertTrue(switch.isChecked)
        assertTrue(lock.isFingerprintEnabled())
        assertTrue(keyStore.containsAlias("fingerprint_unlock"))
        val cipher = lock.createFingerprintCipher()!!
        // Encrypting 16 zero bytes and checking the output differs from the input shows the cipher
        // built on the new key really transforms data.
        assertNotEquals(String(ByteArray(16)), String(cipher.doFinal(ByteArray(16))))

        row.performClick()
        // Turning it off must reverse all three: switch unchecked, row enabled again, and the key
        // alias deleted from the key store.
        settle { !switch.isChecked && row.isEnabled && !keyStore.containsAlias("fingerprint_unlock") }
        assertFalse(switch.isChecked)
        assertFalse(lock.isFingerprintEnabled())
        assertFalse(keyStore.containsAlias("fingerprint_unlock"))
        // With the key gone, createFingerprintCipher returns null instead of a cipher.
        assertNull(lock.createFingerprintCipher())
    }

    @Test
    fun aPinChangedInPinSettingsUnlocksAndTheMasterPasswordIsStored() {
        val hub = hub()
        val pinSettings = hub.open<PinSettingsActivity>(R.id.pinSettingsRow)
        // With a four-digit PIN set, the PIN settings screen reports its length as 4 digits.
        assertEquals("4 digits", pinSettings.findViewById<TextView>(R.id.pinStateValue).text.toString())
        val changePin = pinSettings.open<ChangePinActivity>(R.id.changePinRow)
        // The first entry is the current PIN, 2580; 1357 follows three times, and the change
        // screen finishes once it has accepted them.
        typePin(changePin.window.decorView, "2580")
        typePin(changePin.window.decorView, "1357")
        typePin(changePin.window.decorView, "1357")
        typePin(changePin.window.decorView, "1357")
        settle { changePin.isFinishing }
        // The old PIN must stop working, and unlock with the new one must succeed.
        assertFalse(lock.isPinValid("2580"))
        unlock("1357")

        val master = hub.open<ChangeMasterPasswordActivity>(R.id.changePasswordRow)
        // The text setter is used directly on the fields, without simulated typing.
        master.findViewById<TextView>(R.id.etNewPassword).text = "correct-horse"
        master.findViewById<TextView>(R.id.etRepeatPassword).text = "correct-horse"
        master.tap(R.id.btnSave)
        settle { master.isFinishing }
        assertTrue(master.isFinishing)
        assertTrue(lock.isMasterPasswordSet().blockingFirst())
    }

    @Test
    fun aLockDelayOf30sLocksTheAppAfter30sAwayAndNotBefore() {
        val delay = hub().open<LockActivity>(R.id.lockDelayRow)
        delay.tap(R.id.flTimeoutLockArea)
        delay.findViewById<RecyclerView>(R.id.recyclerView).rowWithText("30 sec").performClick()
        settle(rounds = 5)
        assertTrue(delay.findViewById<SwitchCompat>(R.id.lockSwitch).isChecked)
        // The choice is saved in the security_preferences file under lock_delay_seconds; the 0
        // default means a missing key fails the assert.
        assertEquals(30, app.getSharedPreferences("security_preferences", 0).getInt("lock_delay_seconds", 0))

        home()
        // 29 seconds away is one short of the 30-second delay, so coming back must not lock.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(29))
        back(delay)
        assertFalse(lock.isLocked())

        home()
        // The clock keeps counting, but this absence is measured from the second home(): 30
        // seconds away, exactly the delay, must lock.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30))
        back(delay)
        assertTrue(lock.isLocked())
        // the screen hides its content and asks for the PIN first; the right PIN shows it again
        val ask = shadowOf(delay).nextStartedActivityForResult.intent
        // Both facts are compared as one pair: the started screen is RequestPinActivity and the
        // content view is hidden while it asks.
        assertEquals(RequestPinActivity::class.java.name to View.INVISIBLE, ask.component!!.className to delay.findViewById<View>(android.R.id.content).visibility)
        val pad = Robolectric.buildActivity(RequestPinActivity::class.java, ask).setup().get()
        typePin(pad.window.decorView, "2580")
        settle { pad.isFinishing }
        // The PIN screen's result code and intent are handed back to the delay screen, whose
        // resume must make its content visible again.
        shadowOf(delay).receiveResult(ask, shadowOf(pad).resultCode, shadowOf(pad).resultIntent)
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(delay)
        assertEquals(View.VISIBLE, delay.findViewById<View>(android.R.id.content).visibility)
    }

    @Test
    fun eraseDataTurnedOnErasesTheVaultAtTheTenthWrongPin() {
        // Stores the paid answer so the erase setting opens instead of asking to buy.
        storeAnswers(paid)
        val erase = hub().open<EraseDataSettingsActivity>(R.id.eraseDataRow)
        erase.tap(R.id.eraseDataClickableArea)
        assertTrue(erase.findViewById<SwitchCompat>(R.id.swEraseData).isChecked)
        offMain { autofill.savePassword(PasswordModel("", "Bank")).blockingAwait() }
        // A saved password and a written file give the erase something to remove, checked after
        // the tenth wrong PIN.
        val file = graph.fileManager().getFileByName("file-1.scf").apply { writeText("secret") }

        val launcher = lockedLauncher()
        // Nine wrong PINs: with a limit of ten the pad shows one attempt left, and nothing is
        // erased yet, so one password is still stored.
        repeat(9) { typePin(launcher.window.decorView, "1111"); settle(rounds = 3) }
        assertTrue(visibleTexts(launcher).contains("Attempts left: 1"))
        assertEquals(1, storedPasswords())
        typePin(launcher.window.decorView, "1111")
        settle { launcher.isFinishing }
        // After erasing, the launcher finishes and starts StartScreenActivity again.
        assertEquals(StartScreenActivity::class.java.name, nextStarted(launcher)?.component?.className)
        assertEquals(0, storedPasswords())
        assertFalse(file.exists())
        // The failed-attempt counter restarts at 0 after the erase.
        assertEquals(0, lock.getFailedAttempts())
        // the PIN stays: the user unlocks the emptied vault with it
        assertTrue(lock.isPinValid("2580"))
    }

    @Test
    fun anEmergencyPinSetOnItsScreenErasesTheVaultWhenTyped() {
        storeAnswers(paid)
        val hub = hub()
        val settingsScreen = hub.open<EmergencyPinSettingsActivity>(R.id.emergencyPinRow)
        settingsScreen.tap(R.id.emergencyPinRow)
        // The entry screen is started for a result; it is built from the recorded intent because
        // Robolectric does not start it.
        val entryIntent = shadowOf(settingsScreen).nextStartedActivityForResult.intent
        val entry = Robolectric.buildActivity(ChangeEmergencyPinActivity::class.java, entryIntent).setup().get()
        settle(rounds = 5)
        // The same text is set twice: once as the emergency PIN and once as its repeat.
        entry.findViewById<EditText>(R.id.etPin).setText("7777")
        entry.findViewById<EditText>(R.id.etPin).setText("7777")
        settle { entry.isFinishing }
        // Handing the result back is what turns the switch on in the settings screen.
        shadowOf(settingsScreen).receiveResult(entryIntent, shadowOf(entry).resultCode, shadowOf(entry).resultIntent)
        settle(rounds = 5)
        assertTrue(settingsScreen.findViewById<SwitchCompat>(R.id.emergencyPinSwitch).isChecked)
        // the PIN may not become the emergency PIN: the change is refused, 2580 stays
        val changePin = hub.open<PinSettingsActivity>(R.id.pinSettingsRow).open<ChangePinActivity>(R.id.changePinRow)
        listOf("2580", "7777", "7777").forEach { typePin(changePin.window.decorView, it) }
        // The change either finishes or shows the error text; the assert after it is what shows it
        // was refused.
        settle { changePin.isFinishing || changePin.findViewById<View>(R.id.errorText).visibility == View.VISIBLE }
        assertTrue(lock.isPinValid("2580"))
        // A password is saved after the refused change so the erase by the emergency PIN can be
        // seen in the count.
        offMain { autofill.savePassword(PasswordModel("", "Bank")).blockingAwait() }

        val launcher = lockedLauncher()
        typePin(launcher.window.decorView, "7777")
        settle { launcher.isFinishing }
        assertEquals(0, storedPasswords())
        // Typing the emergency PIN erases the vault and still leaves the app locked.
        assertTrue(lock.isLocked())
    }

    @Test
    fun faceDownLockWithAChosenAppLocksAndShowsThatAppWhenThePhoneTurnsOver() {
        storeAnswers(paid)
        val notes = "com.example.notes"
        // The package is installed with a launcher intent filter so it appears in the list of apps
        // the face-down lock can open.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = notes
            applicationInfo = ApplicationInfo().apply { packageName = notes; nonLocalizedLabel = "Notes" }
        })
        val launcherActivity = ComponentName(notes, "$notes.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(launcherActivity)
        shadowOf(app.packageManager).addIntentFilterForActivity(launcherActivity, IntentFilter(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
        })
        // The orientation sensor of the phone.
        val sensors = app.getSystemService(SensorManager::class.java)
        // Only an accelerometer is registered; the screen's listener gets its events through the
        // shadow SensorManager.
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensors).addSensor(accelerometer)

        val screen = hub().open<FaceDownLockSettingsActivity>(R.id.faceDownLockRow)
        val apps = screen.findViewById<RecyclerView>(R.id.appList)
        // The app list fills asynchronously, so the wait lasts until the adapter has at least one
        // row.
        settle { (apps.adapter?.itemCount ?: 0) > 0 }
        screen.tap(R.id.faceDownLockClickableArea)
        apps.rowWithText("Notes").performClick()
        settle(rounds = 5)
        assertTrue(screen.findViewById<SwitchCompat>(R.id.faceDownSwitch).isChecked)

        assertFalse(lock.isLocked())
        // The phone is put face down: gravity now points out of the screen's back.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, -9.8f)).build())
        assertTrue(lock.isLocked())
        // Locking also launches the chosen app, recorded as the application's next started
        // activity.
        assertEquals(notes, shadowOf(app).nextStartedActivity.component!!.packageName)
    }

    @Test
    fun intruderPhotosOfWrongPinsAreListedOpenedAndDeletedOneThenAll() {
        storeAnswers(paid)
        // The camera permission is granted first, so turning on photos of wrong PINs needs no
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val photos = hub().open<BurglarPhotoSettingsActivity>(R.id.burglarPhotoRow)
        photos.tap(R.id.burglarPhotoClickableArea)
        assertTrue(settings.isBurglarPhotoEnabled())

        val launcher = lockedLauncher()
        // Two wrong PINs before the right one; each wrong PIN should leave one photo, so the list
        // expects 2.
        typePin(launcher.window.decorView, "0000")
        settle(rounds = 20)
        typePin(launcher.window.decorView, "1111")
        settle(rounds = 20)
        typePin(launcher.window.decorView, "2580")
        settle { launcher.isFinishing }

        // The settings are reached again from the main screen the launcher leads to, so the photo
        // list is loaded fresh.
        val list = hub(follow(launcher)).open<BurglarPhotoSettingsActivity>(R.id.burglarPhotoRow)
            .findViewById<RecyclerView>(R.id.rvRecords)
        val screen = list.context as Activity
        settle { list.adapter?.itemCount == 2 }
        assertEquals(2, list.adapter!!.itemCount)
        // The file interactor is taken from the presenter's field securityInteractor, and its file
        // names are resolved in the cache directory to check the photos on disk later.
        val stored: FileProtectionInteractor = graph.settingsComponent().burglarPhotoSettingsPresenter().privateField("securityInteractor")
        val taken = offMain { stored.listFiles().blockingFirst() }.map { File(graph.fileManager().getCacheDir(), it.fileName) }

        list.getChildAt(0).findViewById<View>(R.id.itemClickableArea).performClick()
        settle(rounds = 5)
        // Tapping a row opens the photo screen, checked by class name.
        val photo = follow<Activity>(screen)
        assertEquals("BurglarPhotoActivity", photo.javaClass.simpleName)

        // Deleting one photo and then deleting all each need the PIN, and each must shrink the
        // list: 2 to 1, then 1 to 0.
        confirmWithPin(screen) { list.getChildAt(0).findViewById<View>(R.id.ivDelete).performClick() }
        settle { list.adapter!!.itemCount == 1 }
        assertEquals(1, list.adapter!!.itemCount)
        confirmWithPin(screen) { screen.findViewById<View>(R.id.tvDeleteAll).performClick() }
        settle { list.adapter!!.itemCount == 0 }
        assertEquals(0, list.adapter!!.itemCount)
        // Deleting from the list must also remove every photo file from disk.
        assertTrue(taken.none { it.exists() })
    }

    /** [tap] asks for the PIN: it is typed on the PIN screen, whose answer goes back to [screen]. */
    private fun confirmWithPin(screen: Activity, tap: () -> Unit) {
        // The caller's tap starts the PIN screen for a result; the screen is built from that
        // recorded intent, and setting the text of its field is the whole entry.
        tap()
        settle(rounds = 5)
        val request = shadowOf(screen).nextStartedActivityForResult
        val pinScreen = Robolectric.buildActivity(InputPinActivity::class.java, request.intent).setup().get()
        pinScreen.findViewById<EditText>(R.id.etPin).setText("2580")
        settle { pinScreen.isFinishing }
        // The PIN screen's result code and intent go back to the screen that asked, which then
        // carries out the deletion.
        shadowOf(screen).receiveResult(request.intent, shadowOf(pinScreen).resultCode, shadowOf(pinScreen).resultIntent)
        settle(rounds = 5)
    }

    @Test
    fun globalSearchWithPasswordsTurnedOffFindsCardsButNoPasswordsOnTheMainScreen() {
        storeAnswers(paid)
        // Taken through the provided helper under the name cardInteractorProvider, so the card is
        // created through that interactor.
        val cards: CardsInteractor = provided("cardInteractorProvider")
        // One password and one card share the word Alpha, so the same search can match both kinds.
        offMain {
            autofill.savePassword(PasswordModel("", "Alpha mail")).blockingAwait()
            cards.createCard(Card("", "Alpha bank")).blockingAwait()
        }
        val main = unlockToMain()
        val search = hub(main).open<GlobalSearchActivity>(R.id.globalSearchRow)
        // The first tap turns global search on; the second unchecks passwords, so only passwords
        // should drop out of results.
        search.tap(R.id.clickableArea)
        search.tap(R.id.passwordsCheckBox)

        // Search is opened from the notes tab of the main screen, through its toolbar menu item.
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).findViewById<View>(R.id.menu_notes).performClick()
        settle(rounds = 5)
        shadowOf(main).clickMenuItem(R.id.menu_search)
        settle(rounds = 5)
        val field = toolbarSearch(main)
        field.setText("alpha")
        // The query is typed in lower case while the items start with Alpha, so the card is found
        // even though the case differs.
        settle { main.findViewById<View>(R.id.cardsSection).visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.cardsSection).visibility)
        assertNotEquals(View.VISIBLE, main.findViewById<View>(R.id.passwordsSection).visibility)

        // typed on before the searches are done, to a query that matches nothing: "nothing found"
        field.setText("z")
        // Two queries in quick succession: the screen must end on the last one, zzz, and show the
        // not-found message rather than earlier results.
        field.setText("zzz")
        val empty = main.findViewById<TextView>(R.id.tvEmptyMessage)
        settle { empty.isShown }
        assertTrue(empty.isShown && empty.text.toString() == app.getString(R.string.common_not_found))
    }
}
