/*
 * Tests MainScreenActivity's own behaviour under Robolectric, reaching the screen through the
 * StartScreens helpers, which type the PIN on the launcher's pad. Collaborators the graph does not
 * expose directly are read from private fields of the lock manager and of the burglar-photo
 * settings presenter, and the vault database is cleared before each test. Much of the screen's
 * work finishes off the main thread, so the tests poll with settle until the view state they
 * assert on appears. The tests cover pull to refresh and sync, the intruder notification bar, the
 * onboarding stages and the camera permission request.
 */
package com.cysavio.securex.ui.main

import android.Manifest
import android.content.DialogInterface
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cysavio.secureapp.data.source.local.db.ContainerDatabase
import com.cysavio.secureapp.ui.start.StartScreenActivity
import com.cysavio.secureapp.ui.start.StartScreens
import com.cysavio.secureapp.ui.start.StartScreens.offMain
import com.cysavio.secureapp.ui.start.StartScreens.settle
import com.cysavio.secureapp.ui.start.StartScreens.typePin
import com.cysavio.secureapp.ui.start.StartScreens.visibleTexts
import com.cysavio.secureapp.ui.start.StartScreens.paid
import com.cysavio.secureapp.ui.start.StartScreens.privateField
import com.cysavio.secureapp.ui.start.StartScreens.storeAnswers
import com.cysavio.securex.passwordmanager.R
import com.google.android.material.behavior.SwipeDismissBehavior
import java.io.IOException
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import unnamed.AppComponent
import unnamed.ComponentRegistry
import unnamed.FileProtectionInteractor
import unnamed.SettingsInteractor
import unnamed.UiStateRepository

/**
 * The main screen's own jobs as a user meets them, from the launcher through the PIN pad: pull to
 * refresh, the notification bar, the onboarding walkthrough and the
 * permission request.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenJobsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val graph: AppComponent get() = ComponentRegistry.getAppComponent()
    /**
     * Read through reflection on every access, so it always belongs to the graph the registry
     * holds at that moment.
     */
    private val settings: SettingsInteractor get() = graph.lockManager().privateField("settings")
    private val photos: FileProtectionInteractor
        get() = graph.settingsComponent().burglarPhotoSettingsPresenter().privateField("securityInteractor")

    @Before
    fun emptyVault() {
        // Room's clearAllTables refuses to run on the main thread, so offMain runs it on another
        // thread.
        offMain { ContainerDatabase.getInstance(app).clearAllTables() }
    }

    /** The main screen after a wrong PIN was typed on the launcher (with the PIN set before). */
    private fun mainAfterAWrongPin(): ActivityController<MainScreenActivity> {
        val lock = graph.lockManager()
        // Going to the background and back to the foreground locks the app, so the launcher shows
        // the PIN pad again.
        lock.onAppBackground()
        lock.onAppForeground()
        val launcher = Robolectric.buildActivity(StartScreenActivity::class.java).setup().get()
        // Waits until the PIN pad fragment is attached, and then for the work it starts.
        settle { launcher.supportFragmentManager.findFragmentByTag("pin_pad_tag") != null }
        settle()
        // The number of photos before the wrong PIN is counted first. The wait below ends once a
        // new photo file appears, which shows the wrong PIN has been handled.
        val before = offMain { photos.listFiles().blockingFirst() }.size
        typePin(launcher.window.decorView, "0000")
        settle { offMain { photos.listFiles().blockingFirst() }.size > before }
        // The main screen is then reached by unlocking with the PIN that was set.
        return StartScreens.following(StartScreens.unlock())
    }

    /**
     * The notification bar is the child of cl_main whose coordinator layout params carry a
     * SwipeDismissBehavior. The result is null when no bar is shown.
     */
    private fun notificationBar(main: MainScreenActivity): View? =
        main.findViewById<ViewGroup>(R.id.cl_main).let { bar -> (0 until bar.childCount).map(bar::getChildAt) }
            .firstOrNull { (it.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior is SwipeDismissBehavior<*> }

    @Test
    fun pullToRefreshIsOffUntilASyncIsLinkedThenRunsASyncAndShowsItsError() {
        storeAnswers(paid)
        UiStateRepository(app).setOnboardState(0)
        val main = StartScreens.unlockToMain()
        val swipe = main.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        // A subscriber past the walkthrough gets no premium banner.
        assertEquals(View.GONE, main.findViewById<View>(R.id.ll_premium_notification).visibility)
        // No cloud storage linked: nothing to sync, the list can't be pulled.
        assertFalse(swipe.isEnabled)

        val sync = graph.getSyncSettings()
        // Linking an account gives the sync something to run against, and the swipe is enabled
        // afterwards.
        sync.selectGoogleAccount("1", "someone@example.com")
        settle()
        assertTrue(swipe.isEnabled)
        // The test observer records every sync request, so exactly one request means one pull
        // started one sync.
        val requests = sync.observeSyncRequests().test()
        pull(swipe)
        assertEquals(1, requests.values().size)
        // No Drive can be reached for this account here (no token service): the run fails, the
        // spinner stops and the error shows. Runs against the stand-in servers: CloudSyncTest.
        settle { visibleTexts(main).contains("Error") }
        // A failed sync has to clear the refreshing state, not leave the spinner running.
        assertFalse(swipe.isRefreshing)
        assertTrue(visibleTexts(main).containsAll(listOf("Error", app.getString(R.string.errorMessage))))
    }

    /**
     * A finger drags the list down from its top and lets go; the spinner's settling animation (a
     * view animation, run while drawing, which Robolectric doesn't) then ends.
     */
    private fun pull(swipe: SwipeRefreshLayout) {
        val time = SystemClock.uptimeMillis()
        // All events share one down time and event time. Only the y position changes, while x
        // stays at 200.
        fun touch(action: Int, y: Float) = swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 200f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 100f)
        // There are twenty moves, from 150 to 1100 in steps of 50, which drag the list 1000 px
        // below the down point at 100 and past the distance needed to trigger a refresh.
        for (y in 150..1100 step 50) touch(MotionEvent.ACTION_MOVE, y.toFloat())
        touch(MotionEvent.ACTION_UP, 1100f)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        // The settling animation never runs here, so its listener's end callback is called
        // directly. That callback is what starts the refresh.
        swipe.privateField<Animation.AnimationListener>("mRefreshListener").onAnimationEnd(null)
    }

    @Test
    fun theIntruderNotificationShowsItsTapOpensThePhotosAndADismissClearsIt() {
        storeAnswers(paid)
        settings.setBurglarPhotoEnabled(true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The app is unlocked once before mainAfterAWrongPin locks it again.
        StartScreens.unlock()
        val caught = app.getString(R.string.notifi_burglar_caught)

        val first = mainAfterAWrongPin()
        val main = first.get()
        // Up to 150 rounds are allowed, since the photo is taken and the bar is shown
        // asynchronously.
        settle(rounds = 150) { visibleTexts(main).contains(caught) }
        assertTrue(visibleTexts(main).containsAll(listOf("Attention", caught)))
        // The camera may be used: no permission request.
        assertTrue(ShadowDialog.getShownDialogs().none { it.findViewById<TextView>(android.R.id.message)?.text == app.getString(R.string.permission_settings_message) })
        notificationBar(main)!!.findViewById<View>(R.id.cl_snackbar_container).performClick()
        settle()
        // Drains the queue of started activities. The sequence ends when nextStartedActivity
        // returns null, so every activity started by the tap is collected.
        val opened = generateSequence { shadowOf(main).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue("$opened", opened.contains("com.cysavio.secureapp.ui.settings.burglar_photo.BurglarPhotoSettingsActivity"))

        // Another wrong PIN, another notification: swiped away, it clears the intruder photos. (The
        // app shows one bar at a time, so the earlier main screen goes first, as on a device.)
        first.pause().stop().destroy()
        val next = mainAfterAWrongPin().get()
        settle(rounds = 150) { visibleTexts(next).contains(caught) }
        val bar = notificationBar(next)!!
        ((bar.layoutParams as CoordinatorLayout.LayoutParams).behavior as SwipeDismissBehavior<*>).listener!!.onDismiss(bar)
        settle { !visibleTexts(next).contains(caught) }
        assertFalse(visibleTexts(next).contains(caught))
        // Dismissing the bar removes the photos in the background, so the test waits until the
        // list is empty.
        settle { offMain { photos.listFiles().blockingFirst() }.isEmpty() }
        assertTrue(offMain { photos.listFiles().blockingFirst() }.isEmpty())
    }

    @Test
    fun aFirstStartWalksThroughTheOnboardingStages() {
        val main = StartScreens.unlockToMain()
        // On a first start an offer dialog comes first, and declining it with the negative button
        // lets stage one show.
        val offer = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(offer.isShowing)
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        settle()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.clStageOne).visibility)

        main.findViewById<View>(R.id.btnStage1Continue).performClick()
        // Each stage replaces the one before: stage one is hidden once stage two shows.
        settle { main.findViewById<View>(R.id.clStageTwo).visibility == View.VISIBLE }
        assertEquals(View.GONE, main.findViewById<View>(R.id.clStageOne).visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.clStageTwo).visibility)

        main.findViewById<View>(R.id.buttonStage2).performClick()
        settle { main.findViewById<View>(R.id.clStageThree).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.clStageThree).visibility)
        // Stage three shows its two strings joined by a single space as one text.
        assertTrue(visibleTexts(main).contains(app.getString(R.string.onboarding_screen3_1) + " " + app.getString(R.string.onboarding_screen3_2)))
    }

    @Test
    fun intruderPhotosOnWithoutTheCameraPermissionLeadToTheAppSettings() {
        storeAnswers(paid)
        settings.setBurglarPhotoEnabled(true)
        val main = StartScreens.unlockToMain()

        // single() also checks that the permission dialog was shown exactly once.
        val request = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .single { it.findViewById<TextView>(android.R.id.message)?.text == app.getString(R.string.permission_settings_message) }
        request.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        // The positive button opens the system's details page for this app, where the camera
        // permission can be granted.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).nextStartedActivity.action)
    }
}
