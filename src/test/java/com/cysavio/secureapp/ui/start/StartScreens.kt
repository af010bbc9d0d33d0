package com.cysavio.secureapp.ui.start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.cysavio.secureapp.ui.about.RateAppActivity
import com.cysavio.secureapp.ui.settings.pin.change.ChangePinActivity
import com.cysavio.securex.ui.main.MainScreenActivity
import unnamed.ComponentRegistry
import unnamed.InputPinFragment
import unnamed.R

/**
 * What the start and lock tests (and the README's start command) share: waiting for the app's
 * background work, reading what a screen shows, and typing on the PIN pad's own keys.
 */
object StartScreens {

    private val worker = Executors.newSingleThreadExecutor()

    /** Runs block off the main thread (Room refuses main-thread queries) and waits for it. */
    fun <T> offMain(block: () -> T): T = worker.submit(Callable { block() }).get(20, TimeUnit.SECONDS)

    /**
     * Lets the main looper run the results the io/computation schedulers post back, until [done]
     * holds (or a few seconds passed).
     */
    fun settle(rounds: Int = 60, done: () -> Boolean = { false }) {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(rounds) {
            looper.idle()
            if (done()) return
            Thread.sleep(30)
            looper.idleFor(100, TimeUnit.MILLISECONDS)
        }
        looper.idle()
    }

    /** The visible texts of the activity's view tree, in layout order. */
    fun visibleTexts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return texts
    }

    fun pinPad(activity: FragmentActivity): InputPinFragment =
        activity.supportFragmentManager.findFragmentByTag("pin_pad_tag") as InputPinFragment

    /** Taps the digits of [pin] on the PIN pad keys of [root]. */
    fun typePin(root: View, pin: String) {
        val keys = intArrayOf(
            R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
            R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9
        )
        for (digit in pin) {
            root.findViewById<View>(keys[digit - '0']).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * A user's way in, for every job's test: with no PIN yet, sets [pin] on ChangePinActivity (typed
     * twice); the app goes to the background and back, so it locks; the launcher shows the PIN pad,
     * the PIN is typed there, and the main screen the launcher starts is shown and returned.
     */
    fun unlockToMain(pin: String = "2580"): MainScreenActivity = follow(unlock(pin))

    /** As [unlockToMain], returning the launcher once it has started the main screen. */
    fun unlock(pin: String = "2580"): StartScreenActivity {
        val lock = ComponentRegistry.getAppComponent().lockManager()
        if (!lock.isPinSet()) {
            val setPin = Robolectric.buildActivity(ChangePinActivity::class.java).setup().get()
            typePin(setPin.window.decorView, pin)
            typePin(setPin.window.decorView, pin)
            settle { setPin.isFinishing }
            check(setPin.isFinishing) { "the PIN was not set" }
        }
        lock.onAppBackground()
        lock.onAppForeground()
        val launcher = Robolectric.buildActivity(StartScreenActivity::class.java).setup().get()
        settle { launcher.supportFragmentManager.findFragmentByTag("pin_pad_tag") != null }
        settle()
        typePin(launcher.window.decorView, pin)
        settle { launcher.isFinishing }
        check(!lock.isLocked()) { "the PIN did not unlock the app" }
        return launcher
    }

    /**
     * The next screen [from] started, passing over the main screen's rate-app prompt: it comes up
     * whenever the notifications refresh (an upload finishing is one), whatever the test is doing.
     */
    fun nextStarted(from: Activity): Intent? = generateSequence { shadowOf(from).nextStartedActivity }
        .firstOrNull { it.component?.className != RateAppActivity::class.java.name }

    /** Shows the screen [from] started last, with the Intent it was started with. */
    fun <T : Activity> follow(from: Activity): T = following<T>(from).get()

    /** As [follow], keeping the controller (to recreate the screen, or take it to the background). */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> following(from: Activity): ActivityController<T> {
        val intent = nextStarted(from) ?: error("${from.javaClass.simpleName} started nothing")
        val screen = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(screen, intent).setup().also { settle() }
    }
}
