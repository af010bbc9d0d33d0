package com.cysavio.secureapp.ui.start

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.robolectric.Shadows.shadowOf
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
}
