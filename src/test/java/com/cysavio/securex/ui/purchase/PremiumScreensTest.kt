package com.cysavio.securex.ui.purchase

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.cysavio.securex.passwordmanager.R
import com.cysavio.securex.ui.purchase.trial_offer.TrialNotificationActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.ComponentRegistry
import unnamed.Element
import unnamed.NavigationHelper

/**
 * The premium screens under the app's own XApp and graph. The billing store is the real Play
 * Billing client, which finds no store on this machine: it answers "not paid" and gives no prices.
 */
@RunWith(RobolectricTestRunner::class)
class PremiumScreensTest {

    @Test
    fun buy1ThePurchaseScreenShowsThePlansAndTheUserStaysFree() {
        val activity = Robolectric.buildActivity(PurchaseActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()

        for (id in intArrayOf(R.id.card_month, R.id.card_6_months, R.id.card_lifetime, R.id.btn_year_subscribe_2)) {
            assertEquals(View.VISIBLE, activity.findViewById<View>(id).visibility)
        }
        // The close button waits for the countdown, then closes the screen without a purchase
        // (not RESULT_OK, which the screen that asked would take as bought).
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.btn_close).visibility)
        activity.findViewById<View>(R.id.card_month).performClick()
        activity.findViewById<View>(R.id.btn_year_subscribe_2).performClick()
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS)
        activity.findViewById<View>(R.id.btn_close).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)

        val premium = ComponentRegistry.getAppComponent().premiumManager()
        assertFalse(premium.isSubscribed())
        assertFalse(premium.canCreate(4).blockingGet())
    }

    @Test
    fun buy2TheTrialOfferAsksBeforeItCloses() {
        val activity = Robolectric.buildActivity(TrialNotificationActivity::class.java).setup().get()
        // Subscribe: the store never answers within its 10 s; the user reads the app's own message.
        val storeClock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { storeClock }
        activity.findViewById<View>(R.id.subscribeButton).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        storeClock.advanceTimeBy(10, TimeUnit.SECONDS)
        RxJavaPlugins.setComputationSchedulerHandler(null)
        ShadowLooper.idleMainLooper()
        assertEquals(activity.getString(R.string.errorMessage), ShadowToast.getTextOfLatestToast())
        activity.findViewById<View>(R.id.infoButton).performClick()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing)
        assertFalse(activity.isFinishing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
        assertFalse(ComponentRegistry.getAppComponent().premiumManager().isSubscribed())
    }

    @Test
    fun buy3AFreeUserAtTheLimitGetsTheLimitDialogWhoseSubscribeOpensThePurchaseScreen() {
        val premium = ComponentRegistry.getAppComponent().premiumManager()
        assertTrue(premium.canCreate(3).blockingGet())
        assertFalse(premium.canCreate(4).blockingGet())

        val host = Robolectric.buildActivity(TrialNotificationActivity::class.java).setup().get()
        NavigationHelper.showLimitDialog(host, Element.ElementType.PASSWORD, 4)
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val message = dialog.findViewById<TextView>(android.R.id.message)
        assertNotNull(message)
        assertTrue(message!!.text.contains("4"))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(PurchaseActivity::class.java.name, started.component!!.className)
    }
}
