package com.cysavio.secureapp.ui.start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.cysavio.secureapp.data.source.local.db.ContainerDatabase
import com.cysavio.secureapp.ui.about.RateAppActivity
import com.cysavio.secureapp.ui.settings.pin.change.ChangePinActivity
import com.cysavio.securex.ui.main.MainScreenActivity
import unnamed.AppComponent
import unnamed.BillingRepository2
import unnamed.ComponentRegistry
import unnamed.InputPinFragment
import unnamed.R
import unnamed.SettingsInteractor
import unnamed.SubscriptionInteractor
import unnamed.SubscriptionState

/**
 * What the start and lock tests (and the README's start command) share: waiting for the app's
 * background work, reading what a screen shows, and typing on the PIN pad's own keys; and what the
 * screen tests share: clean stores, the graph's and the app's private parts, the store's answer,
 * the toolbar search, the drawer, lists laid out, the colour screen.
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

    /** Shows the screen [from] started last (waiting for it), with the Intent it was started with. */
    fun <T : Activity> follow(from: Activity): T = following<T>(from).get()

    /** As [follow], keeping the controller (to recreate the screen, or take it to the background). */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> following(from: Activity): ActivityController<T> {
        var started: Intent? = null
        settle { started = nextStarted(from); started != null }
        val intent = started ?: error("${from.javaClass.simpleName} started nothing")
        val screen = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(screen, intent).setup().also { settle() }
    }

    /** Runs the main looper until the condition holds (background work lands on it). */
    fun waitUntil(what: String, condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** The texts of the view and of all views below it, in layout order (hidden ones too). */
    fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** Taps [view] on [from] and shows the screen it starts (what [from] started before is passed over). */
    fun <T : Activity> clickTo(from: Activity, view: View): T {
        while (shadowOf(from).nextStartedActivity != null) continue
        view.performClick()
        settle()
        return follow(from)
    }

    /** The drawer's item at [position] on the main screen, and the screen it opens. */
    fun <T : Activity> drawer(main: MainScreenActivity, position: Int): T = drawerScreen<T>(main, position).get()

    /** As [drawer], with the controller that drives the opened screen's lifecycle. */
    fun <T : Activity> drawerScreen(main: MainScreenActivity, position: Int): ActivityController<T> {
        val menu = main.findViewById<RecyclerView>(R.id.rv_navigation_menu)
        menu.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        menu.layout(0, 0, 800, 1920)
        menu.getChildAt(position).performClick()
        return following(main)
    }

    /** The field the toolbar's search item opens (after a click on R.id.menu_search). */
    fun toolbarSearch(main: Activity): EditText =
        main.findViewById<View>(R.id.toolbar).let { toolbar ->
            generateSequence(listOf(toolbar)) { level -> level.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null } }
                .flatten().filterIsInstance<EditText>().first()
        }

    /** The field [name] of this object, declared in its class or a superclass, read by reflection. */
    @Suppress("UNCHECKED_CAST")
    fun <T> Any.privateField(name: String): T {
        var type: Class<*>? = javaClass
        while (type != null) {
            runCatching { type!!.getDeclaredField(name) }.getOrNull()?.let {
                it.isAccessible = true
                return it.get(this) as T
            }
            type = type.superclass
        }
        throw NoSuchFieldException(name)
    }

    /** The graph has no accessor for many of its interactors: one read from its Provider field [field]. */
    @Suppress("UNCHECKED_CAST")
    fun <T> provided(field: String): T =
        (AppComponent::class.java.getDeclaredField(field).apply { isAccessible = true }.get(ComponentRegistry.getAppComponent()) as Provider<T>).get()

    /**
     * The billing store (an outside service) answers paid or not: a test's own call, on the
     * purchase-state stream of the graph's premium manager.
     */
    fun storeAnswers(state: SubscriptionState) {
        val premium: SubscriptionInteractor = ComponentRegistry.getAppComponent().premiumManager()
        premium.privateField<BillingRepository2>("purchaseRepository").observeProducts().onNext(state)
    }

    /** The store's answer for a subscription with 30 days to run. */
    val paid get() = SubscriptionState.Subscribed(Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30)), 30L)

    /**
     * The graph (and its stores) lives once per process: an empty vault, no PIN, no failed
     * attempts, the unpaid store.
     */
    fun clearStores() {
        val lock = ComponentRegistry.getAppComponent().lockManager()
        offMain {
            ContainerDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables()
            lock.privateField<SettingsInteractor>("settings").removePin().blockingAwait()
        }
        lock.saveFailedAttempts(0)
        storeAnswers(SubscriptionState.Inactive)
    }

    /** [list] once it holds [count] items, laid out on a phone screen so that its rows exist. */
    fun laidOut(list: RecyclerView, count: Int): RecyclerView {
        settle { list.adapter?.itemCount == count }
        assertEquals(count, list.adapter?.itemCount)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    /** On the colour screen, the first colour of the palette tapped and saved. */
    fun pickFirstColour(colors: Activity) {
        val palette = colors.findViewById<RecyclerView>(R.id.primaryRecyclerView)
        settle { (palette.adapter?.itemCount ?: 0) > 0 }
        palette.measure(0, 0); palette.layout(0, 0, 2000, 200)
        palette.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        colors.findViewById<View>(R.id.button_save_color).performClick()
    }
}
