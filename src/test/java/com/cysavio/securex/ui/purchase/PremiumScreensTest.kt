/*
 * Drives the app's premium screens under Robolectric as a free user would meet them. The first
 * test points the remote settings preference at a temporary JSON file and starts the launcher so
 * the app reads it. It then opens the purchase screen, checks that the trial label and button take
 * the file's styles, closes the screen and checks that the user is still free. The second test
 * swaps RxJava's computation scheduler for a TestScheduler so the store's wait can be run out by
 * hand. The third stores four passwords, unlocks to the main screen and follows the add button's
 * limit dialog to the purchase screen.
 */
package com.cysavio.securex.ui.purchase

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Typeface
import android.preference.PreferenceManager
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cysavio.secureapp.ui.start.StartScreenActivity
import com.cysavio.secureapp.ui.start.StartScreens.clearStores
import com.cysavio.secureapp.ui.start.StartScreens.nextStarted
import com.cysavio.secureapp.ui.start.StartScreens.offMain
import com.cysavio.secureapp.ui.start.StartScreens.provided
import com.cysavio.secureapp.ui.start.StartScreens.settle
import com.cysavio.secureapp.ui.start.StartScreens.unlockToMain
import com.cysavio.securex.passwordmanager.R
import com.cysavio.securex.ui.purchase.trial_offer.TrialNotificationActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.ComponentRegistry
import unnamed.PasswordInteractor
import unnamed.PasswordModel
import unnamed.RemoteSettingsSource
import java.io.File

/**
 * The premium screens under the app's own XApp and graph; the limit dialog as a free user meets it,
 * from the launcher through the PIN pad to the passwords tab's add button. The billing store is the
 * real Play Billing client, which finds no store on this machine: it answers "not paid" and gives
 * no prices.
 */
@RunWith(RobolectricTestRunner::class)
class PremiumScreensTest {

    @Test
    fun thePurchaseScreenShowsThePlansAndTheUserStaysFree() {
        // The paywall's text styles: a settings file on this machine, named by the default preference,
        // which the app reads when the launcher starts.
        val styles = File.createTempFile("paywall", ".json").apply {
            // The assertions below read these exact values: trial_label_1 is bold at 19 sp, and
            // the button's text key is paid_subscription_button. Changing either side breaks the
            // test.
            writeText("""{"version": 2, "creation_time": "2024-05-01T9:30:00", "limited_time_offer_is_active": true,
                "subscription_screen": {"price_trial_label_text_style": "bold", "price_trial_label_text_size": 20,
                  "trial_label_1_text_style": "bold", "trial_label_1_text_size": 19, "trial_label_2_text_style": "normal",
                  "trial_label_2_text_size": 13, "purchase_button_text_style": "bold", "purchase_button_text_size": 21,
                  "purchase_button_text_key": "paid_subscription_button"},
                "special_offer_screen": {"discount_label_text_caps": false, "discount_label_text_size": 15,
                  "discount_label_text_style": "bold", "price_label_format_text_size": 14, "price_label_format_text_style": "normal",
                  "price_label_price_text_size": 22, "price_label_price_text_style": "bold", "purchase_button_text_style": "normal",
                  "purchase_button_text_size": 16, "purchase_button_text_key": "paid_subscription_button"}}""")
        }
        val app = RuntimeEnvironment.getApplication()
        // A file: URI from toURI() lets the app load the local file from the URL stored under
        // PREF_URL. commit() writes synchronously, so the value is in place before the launcher
        // starts on the next line.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(RemoteSettingsSource.PREF_URL, styles.toURI().toString()).commit()
        // The launcher is set up only for its side effect of reading the settings; the activity is
        // not kept.
        Robolectric.buildActivity(StartScreenActivity::class.java).setup()
        val activity = Robolectric.buildActivity(PurchaseActivity::class.java).setup().get()
        // Runs tasks posted during setup before any view is read.
        ShadowLooper.idleMainLooper()

        // The trial label and button take the file's size, weight and text.
        val label = activity.findViewById<TextView>(R.id.tv_trial_0)
        val button = activity.findViewById<TextView>(R.id.btn_trial_subscribe)
        // The styled text can arrive after setup, so settle is given up to 100 rounds to reach it.
        // The assertEquals that follows reports the mismatch if it never does.
        settle(rounds = 100) { button.text == app.getString(R.string.paid_subscription_button) }
        assertEquals(app.getString(R.string.paid_subscription_button), button.text.toString())
        // textSize is in pixels, so the expected 19 sp goes through the same display metrics; at a
        // scale of 1.0 this is 19 px. The 0.01 tolerance absorbs float rounding.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 19f, app.resources.displayMetrics), label.textSize, 0.01f)
        assertEquals(Typeface.BOLD, label.typeface.style)

        // The four plan views are expected to be visible even though the store on this machine
        // gives no prices.
        for (id in intArrayOf(R.id.card_month, R.id.card_6_months, R.id.card_lifetime, R.id.btn_year_subscribe_2)) {
            assertEquals(View.VISIBLE, activity.findViewById<View>(id).visibility)
        }
        // The close button waits for the countdown, then closes the screen without a purchase
        // (not RESULT_OK, which the screen that asked would take as bought).
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.btn_close).visibility)
        // Picking a plan and pressing subscribe must not end in a purchase, because the store here
        // answers "not paid".
        activity.findViewById<View>(R.id.card_month).performClick()
        activity.findViewById<View>(R.id.btn_year_subscribe_2).performClick()
        // Moves the looper clock 8 s so the countdown has run out before the close button is
        // pressed.
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS)
        activity.findViewById<View>(R.id.btn_close).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)

        val premium = ComponentRegistry.getAppComponent().premiumManager()
        assertFalse(premium.isSubscribed())
        // With the user still free, canCreate(4) is false; four is the count the limit dialog in
        // the third test names.
        assertFalse(premium.canCreate(4).blockingGet())
    }

    @Test
    fun theTrialOfferAsksBeforeItCloses() {
        val activity = Robolectric.buildActivity(TrialNotificationActivity::class.java).setup().get()
        // Subscribe: the store never answers within its 10 s; the user reads the app's own message.
        val storeClock = TestScheduler()
        // While this handler is installed, every computation-scheduler lookup returns storeClock,
        // so the store's 10 s timeout runs only when the test advances it. The handler must be
        // installed before the click so that the request picks it up.
        RxJavaPlugins.setComputationSchedulerHandler { storeClock }
        activity.findViewById<View>(R.id.subscribeButton).performClick()
        // Runs one second of the click's main-thread work, which starts the store request under
        // storeClock.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Runs out the timeout on the virtual clock, so the request fails.
        storeClock.advanceTimeBy(10, TimeUnit.SECONDS)
        // RxJavaPlugins handlers are static, so the default is restored before later code asks for
        // a computation scheduler.
        RxJavaPlugins.setComputationSchedulerHandler(null)
        // Delivers the failure posted to the main thread, which raises the toast read below.
        ShadowLooper.idleMainLooper()
        assertEquals(activity.getString(R.string.errorMessage), ShadowToast.getTextOfLatestToast())
        activity.findViewById<View>(R.id.infoButton).performClick()
        // The info button opens a confirmation dialog; the screen stays open until the user
        // answers it.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing)
        assertFalse(activity.isFinishing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
        assertFalse(ComponentRegistry.getAppComponent().premiumManager().isSubscribed())
    }

    @Test
    fun aFreeUserAtTheLimitGetsTheLimitDialogWhoseSubscribeOpensThePurchaseScreen() {
        // Empties the stores so that exactly the four passwords saved next exist.
        clearStores()
        // The interactor works over the repository the app's graph provides, so what it saves is
        // what the main screen lists.
        val passwords = PasswordInteractor(provided("entryRepositoryProvider"))
        // The saves block, so they run through offMain rather than on the test's main thread.
        offMain { for (i in 1..4) passwords.savePassword(PasswordModel("", "Site $i")).blockingAwait() }
        val main = unlockToMain()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).findViewById<View>(R.id.menu_passwords).performClick()
        // The limit must show as reached in the list before add is pressed: four items.
        settle { main.findViewById<RecyclerView>(R.id.rvPasswords)?.adapter?.itemCount == 4 }
        // Clears the started activities recorded so far, so nextStarted sees only what the add
        // button and the dialog start.
        shadowOf(main).clearNextStartedActivities()

        main.findViewById<View>(R.id.fab_add_element).performClick()
        settle()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The message is formatted with the count 4 and the passwords tab's name.
        assertEquals(main.getString(R.string.free_limit_dialog_message, 4, main.getString(R.string.common_tab_passwords)),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // At the limit, pressing add opens the dialog and starts no screen.
        assertNull(nextStarted(main))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertEquals(PurchaseActivity::class.java.name, nextStarted(main)!!.component!!.className)
    }
}
