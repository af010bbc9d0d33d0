package com.cysavio.secureapp.ui.settings

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.cysavio.secureapp.data.source.local.db.ContainerDatabase
import com.cysavio.secureapp.ui.settings.burglar_photo.BurglarPhotoSettingsActivity
import com.cysavio.secureapp.ui.settings.emergency_pin.EmergencyPinSettingsActivity
import com.cysavio.secureapp.ui.settings.emergency_pin.change.ChangeEmergencyPinActivity
import com.cysavio.secureapp.ui.settings.erase_data.EraseDataSettingsActivity
import com.cysavio.secureapp.ui.settings.face_down_lock.FaceDownLockSettingsActivity
import com.cysavio.secureapp.ui.settings.global_search.GlobalSearchActivity
import com.cysavio.secureapp.ui.settings.lock_delay.LockActivity
import com.cysavio.secureapp.ui.settings.password.ChangeMasterPasswordActivity
import com.cysavio.secureapp.ui.settings.pin.PinSettingsActivity
import com.cysavio.secureapp.ui.settings.pin.input.InputPinActivity
import com.cysavio.securex.ui.settings.SecureXSettingsActivity
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSystemClock
import unnamed.AppComponent
import unnamed.ComponentRegistry
import unnamed.PinPadView
import unnamed.SubscriptionState

/**
 * The security settings (SET-1..SET-8) as a user goes through them: the app (XApp) builds its
 * graph, the PIN is set and the vault unlocked as the PIN entry and the PIN pad do, the screen is
 * started and its real views are tapped; the test reads what the screen shows and what is stored.
 * The billing store is an outside service: where a test needs Premium, the store's answer
 * "subscribed" is handed to the app's billing manager as the store would report it.
 */
@RunWith(RobolectricTestRunner::class)
class SecuritySettingsTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val graph get() = ComponentRegistry.getAppComponent()
    private val lock get() = graph.lockManager()
    private val worker = Executors.newSingleThreadExecutor()

    private fun <T> offMain(block: () -> T): T = worker.submit(Callable { block() }).get()

    /**
     * The registry outlives a test's Application, so each test gets the graph of its own app; the
     * container database is one per process, so each test starts from empty tables.
     */
    @Before
    fun startEmpty() {
        ComponentRegistry.setAppComponent(AppComponent.builder().application(app).build() as AppComponent)
        offMain { ContainerDatabase.getInstance(app).clearAllTables() }
        lock
    }

    @After
    fun stopWorker() {
        worker.shutdown()
    }

    /** Runs the main looper for [millis] (the screens act 250 ms after a tap). */
    private fun idle(millis: Long = 300) = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Waits for work on the io threads to show on the main thread. */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10)
        while (!condition()) {
            check(System.nanoTime() < end) { "condition not met" }
            Thread.sleep(20)
            shadowOf(getMainLooper()).idle()
        }
    }

    /** Sets the PIN (typed twice, as on the PIN entry) and unlocks with it, as the PIN pad does. */
    private fun setPinAndUnlock() {
        val changePin = ComponentRegistry.settingsComponent.changePinPresenter()
        changePin.onPinEntered(null, PIN)
        changePin.onPinEntered(null, PIN)
        waitFor { lock.isPinSet() }
        assertTrue(lock.isPinValid(PIN))
        assertFalse(lock.isLocked())
    }

    /** The billing store reports an active subscription. */
    private fun storeReportsSubscribed() {
        val billing = graph.billingManager()
        val field = billing.javaClass.getDeclaredField("purchaseStateSubject").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (field.get(billing) as BehaviorSubject<SubscriptionState>)
            .onNext(SubscriptionState.Subscribed(Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30)), 30L))
        idle()
    }

    /** The PIN pad's presenter, attached to a screen that only receives its commands. */
    private fun pinPad() = graph.inputPinPresenter().apply {
        setEmergencyMode(true, false)
        attachView(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PinPadView::class.java)) { proxy, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.get(0)
                "toString" -> "PinPadView"
                else -> null
            }
        } as PinPadView)
    }

    private fun type(pin: String) = pin.forEach { pinPad.onDigitEntered(it) }

    private val pinPad by lazy { pinPad() }

    private val repository by lazy { unnamed.FileContainerRepository(app, unnamed.DestinationMapper()) }

    /** An entry and an encrypted file in the vault, as the vault stores them. */
    private fun vaultFile(): java.io.File {
        val now = org.threeten.bp.LocalDateTime.of(2021, 5, 4, 10, 20, 30)
        offMain { repository.save(unnamed.ContainerItem("entry-1", unnamed.ContainerItem.ItemType.ELEMENT, now, now, "k", "d", "s")) }
        return graph.fileManager().getFileByName("file-1.scf").apply { writeText("secret") }
    }

    private fun vaultEntries() = offMain { repository.countContainerItems(unnamed.ContainerItem.ItemType.ELEMENT) }

    private fun dialogButton(which: Int): View = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which)

    private fun RecyclerView.rowWithText(text: String): View = (0 until childCount).map { getChildAt(it) }
        .first { row -> row.findTextView(text) != null }

    private fun View.findTextView(text: String): TextView? = when {
        this is TextView && this.text.toString() == text -> this
        this is android.view.ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).findTextView(text) }.firstOrNull()
        else -> null
    }

    @Test
    fun set1_theHubShowsTheStatesAndOpensAFreeRowOrAsksForPremium() {
        setPinAndUnlock()
        val hub = Robolectric.buildActivity(SecureXSettingsActivity::class.java).setup().get()
        idle()
        assertEquals("Off", hub.findViewById<TextView>(unnamed.R.id.lockDelayValue).text.toString())
        assertEquals("Off", hub.findViewById<TextView>(unnamed.R.id.globalSearchValue).text.toString())

        hub.findViewById<View>(unnamed.R.id.lockDelayRow).performClick()
        idle()
        assertEquals(LockActivity::class.java.name, shadowOf(hub).nextStartedActivity.component!!.className)

        // Face-down lock is a Premium feature: the dialog leads to the purchase screen.
        hub.findViewById<View>(unnamed.R.id.faceDownLockRow).performClick()
        idle()
        dialogButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val purchase = shadowOf(hub).nextStartedActivityForResult
        assertEquals("com.cysavio.securex.ui.purchase.PurchaseActivity", purchase.intent.component!!.className)
        assertEquals(18, purchase.requestCode)
    }

    @Test
    fun set2_pinSettingsShowThePinOpenItsEntryAndFingerprintNeedsASensor() {
        setPinAndUnlock()
        val screen = Robolectric.buildActivity(PinSettingsActivity::class.java).setup().get()
        idle()
        assertEquals("4 digits", screen.findViewById<TextView>(unnamed.R.id.pinStateValue).text.toString())

        screen.findViewById<View>(unnamed.R.id.changePinRow).performClick()
        idle()
        assertEquals("com.cysavio.secureapp.ui.settings.pin.change.ChangePinActivity",
            shadowOf(screen).nextStartedActivity.component!!.className)

        // No fingerprint sensor here: the user is sent to the system settings, nothing is stored.
        screen.findViewById<View>(unnamed.R.id.fingerprintRow).performClick()
        idle()
        assertNotNull(ShadowDialog.getLatestDialog())
        assertFalse(lock.isFingerprintEnabled())
        assertFalse(screen.findViewById<SwitchCompat>(unnamed.R.id.fingerprintSwitch).isChecked)

        // The master password: two different entries are refused and nothing is stored.
        val master = Robolectric.buildActivity(ChangeMasterPasswordActivity::class.java,
            ChangeMasterPasswordActivity.createIntent(app, true)).setup().get()
        idle()
        master.findViewById<TextView>(unnamed.R.id.etNewPassword).text = "correct horse"
        master.findViewById<TextView>(unnamed.R.id.etRepeatPassword).text = "correct hose"
        master.findViewById<View>(unnamed.R.id.btnSave).performClick()
        idle()
        assertEquals("The passwords do not match", master.findViewById<TextView>(unnamed.R.id.tvError).text.toString())
        assertFalse(lock.isMasterPasswordSet().blockingFirst())
    }

    @Test
    fun set3_aLockDelayOf15sLocksTheAppAfter15sInTheBackgroundAndNotBefore() {
        setPinAndUnlock()
        val controller = Robolectric.buildActivity(LockActivity::class.java).setup()
        val screen = controller.get()
        idle()
        // The app came to the foreground with no lock delay yet, so it locked: the PIN pad unlocks.
        assertTrue(lock.isPinValid(PIN))
        screen.findViewById<View>(unnamed.R.id.flTimeoutLockArea).performClick()
        idle()
        val rows = screen.findViewById<RecyclerView>(unnamed.R.id.recyclerView)
        rows.rowWithText("30 sec").performClick()
        idle()
        rows.rowWithText("15 sec").performClick()
        idle()
        assertTrue(screen.findViewById<SwitchCompat>(unnamed.R.id.lockSwitch).isChecked)
        val stored = app.getSharedPreferences("security_preferences", 0)
        assertTrue(stored.getBoolean("lock_delay_enabled", false))
        assertEquals(15, stored.getInt("lock_delay_seconds", 0))

        controller.pause().stop()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(14))
        controller.restart().resume()
        assertFalse(lock.isLocked())

        controller.pause().stop()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(15))
        controller.restart().resume()
        assertTrue(lock.isLocked())
    }

    @Test
    fun set4_eraseDataTurnedOnErasesTheVaultAtTheTenthWrongPinAndNotBefore() {
        setPinAndUnlock()
        storeReportsSubscribed()
        val screen = Robolectric.buildActivity(EraseDataSettingsActivity::class.java).setup().get()
        idle()
        screen.findViewById<View>(unnamed.R.id.eraseDataClickableArea).performClick()
        idle()
        assertTrue(screen.findViewById<SwitchCompat>(unnamed.R.id.swEraseData).isChecked)
        assertTrue(lock.isFailedAttemptsLimited())

        val file = vaultFile()
        repeat(9) { type("9999") }
        assertEquals(9, lock.getFailedAttempts())
        assertTrue(file.exists())
        assertEquals(1, vaultEntries())
        type("9999")
        waitFor { !file.exists() }
        assertEquals(0, vaultEntries())
        assertTrue(lock.isLocked())
        assertEquals(0, lock.getFailedAttempts())
    }

    @Test
    fun set5_theEmergencyPinIsSetTwiceOnItsEntryAndTypedOnThePinPadErasesTheVault() {
        setPinAndUnlock()
        storeReportsSubscribed()
        val settings = Robolectric.buildActivity(EmergencyPinSettingsActivity::class.java).setup().get()
        idle()
        settings.findViewById<View>(unnamed.R.id.emergencyPinRow).performClick()
        idle()
        val entryIntent = shadowOf(settings).nextStartedActivityForResult.intent
        assertEquals(ChangeEmergencyPinActivity::class.java.name, entryIntent.component!!.className)

        val entry = Robolectric.buildActivity(ChangeEmergencyPinActivity::class.java, entryIntent).setup().get()
        idle()
        val field = entry.findViewById<TextView>(unnamed.R.id.etPin)
        field.text = "2222"
        assertEquals("Repeat the emergency PIN", entry.findViewById<TextView>(unnamed.R.id.tvPrompt).text.toString())
        field.text = "2222"
        waitFor { entry.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(entry).resultCode)
        assertTrue(lock.isEmergencyPin("2222").blockingGet())

        shadowOf(settings).receiveResult(entryIntent, Activity.RESULT_OK, null)
        idle()
        assertTrue(settings.findViewById<SwitchCompat>(unnamed.R.id.emergencyPinSwitch).isChecked)

        val file = vaultFile()
        type("2222")
        waitFor { !file.exists() }
        assertEquals(0, vaultEntries())
        assertTrue(lock.isLocked())
    }

    @Test
    fun set6_faceDownLockOnWithAChosenAppLocksAndShowsThatAppWhenThePhoneTurnsOver() {
        setPinAndUnlock()
        storeReportsSubscribed()
        val notes = "com.example.notes"
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = notes
            applicationInfo = ApplicationInfo().apply { packageName = notes; nonLocalizedLabel = "Notes" }
        })
        val launcher = ComponentName(notes, "$notes.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(launcher)
        shadowOf(app.packageManager).addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
        })
        val sensors = app.getSystemService(SensorManager::class.java)
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensors).addSensor(accelerometer)

        val screen = Robolectric.buildActivity(FaceDownLockSettingsActivity::class.java).setup().get()
        waitFor { (screen.findViewById<RecyclerView>(unnamed.R.id.appList).adapter?.itemCount ?: 0) > 0 }
        screen.findViewById<View>(unnamed.R.id.faceDownLockClickableArea).performClick()
        idle()
        screen.findViewById<RecyclerView>(unnamed.R.id.appList).rowWithText("Notes").performClick()
        idle()
        assertTrue(screen.findViewById<SwitchCompat>(unnamed.R.id.faceDownSwitch).isChecked)
        assertEquals(notes, app.getSharedPreferences("security_preferences", 0).getString("face_down_lock_app", null))

        assertTrue(lock.isPinValid(PIN))
        assertFalse(lock.isLocked())
        // The phone is put face down: gravity now points out of the screen's back.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, -9.8f)).build())
        assertTrue(lock.isLocked())
        assertEquals(notes, shadowOf(app).nextStartedActivity.component!!.packageName)
    }

    @Test
    fun set7_intruderPhotosAreListedOpenedAndDeletedOneOrAllAfterThePin() {
        setPinAndUnlock()
        storeReportsSubscribed()
        pinPad.protectFile("intruder-1.jpg")
        pinPad.protectFile("intruder-2.jpg")
        val screen = Robolectric.buildActivity(BurglarPhotoSettingsActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(unnamed.R.id.rvRecords)
        waitFor { list.adapter!!.itemCount == 2 }

        list.getChildAt(0).findViewById<View>(unnamed.R.id.itemClickableArea).performClick()
        idle()
        assertNotNull(shadowOf(screen).nextStartedActivity.getStringExtra("file_name"))

        list.getChildAt(0).findViewById<View>(unnamed.R.id.ivDelete).performClick()
        idle()
        val confirm = shadowOf(screen).nextStartedActivityForResult
        assertEquals(InputPinActivity::class.java.name, confirm.intent.component!!.className)
        shadowOf(screen).receiveResult(confirm.intent, Activity.RESULT_OK, Intent().putExtra(InputPinActivity.EXTRA_PIN, PIN))
        waitFor { list.adapter!!.itemCount == 1 }
        assertEquals(1, records())

        screen.findViewById<View>(unnamed.R.id.tvDeleteAll).performClick()
        idle()
        val confirmAll = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(confirmAll.intent, Activity.RESULT_OK, Intent().putExtra(InputPinActivity.EXTRA_PIN, PIN))
        waitFor { list.adapter!!.itemCount == 0 }
        assertEquals(0, records())
    }

    /** The intruder photos stored, as a newly opened intruder photo screen lists them. */
    private fun records(): Int {
        val list = Robolectric.buildActivity(BurglarPhotoSettingsActivity::class.java).setup().get()
            .findViewById<RecyclerView>(unnamed.R.id.rvRecords)
        idle()
        waitFor { list.adapter != null }
        Thread.sleep(200)
        idle()
        return list.adapter!!.itemCount
    }

    @Test
    fun set8_aKindTurnedOffInGlobalSearchIsStoredOffAndTheHubShowsSearchOn() {
        setPinAndUnlock()
        val screen = Robolectric.buildActivity(GlobalSearchActivity::class.java).setup().get()
        screen.findViewById<View>(unnamed.R.id.clickableArea).performClick()
        screen.findViewById<View>(unnamed.R.id.passwordsCheckBox).performClick()
        val stored = app.getSharedPreferences("settings_preferences", 0)
        assertTrue(stored.getBoolean("globalSearchEnabled", false))
        assertFalse(stored.getBoolean("globalSearchPasswordsEnabled", true))
        assertTrue(stored.getBoolean("globalSearchNotesEnabled", false))
        assertEquals(View.GONE, screen.findViewById<View>(unnamed.R.id.disabledNotice).visibility)

        val hub = Robolectric.buildActivity(SecureXSettingsActivity::class.java).setup().get()
        idle()
        assertEquals("On", hub.findViewById<TextView>(unnamed.R.id.globalSearchValue).text.toString())
    }

    companion object {
        private const val PIN = "1234"
    }
}
