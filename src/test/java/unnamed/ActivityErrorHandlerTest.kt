/*
 * Checks how ActivityErrorHandler routes an ErrorCommand. A billing error raises an alert dialog
 * whose positive button calls the retry callback. A not-found error goes to the show callback with
 * its message, and no dialog is raised. The callbacks write into the fields shown and retries,
 * which each test instance starts empty.
 */
package unnamed

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivityErrorHandlerTest {

    /**
     * The theme is set on the activity before setup creates it, because the appcompat AlertDialog
     * the handler raises needs an AppCompat theme.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .apply { get().setTheme(R.style.AppTheme) }
        .setup().get()
    private val handler = ActivityErrorHandler(activity)
    private val shown = mutableListOf<String>()
    private var retries = 0

    @Test
    fun aBillingErrorOffersARetry() {
        handler.handle(ErrorCommand(ErrorType.BILLING, "no billing"), { shown += it }, { retries++ })

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertTrue(shown.isEmpty())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work the click posts, so the retry has been counted before the assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, retries)
    }

    @Test
    fun anyOtherErrorIsShownByTheScreenWithoutRetry() {
        handler.handle(ErrorCommand(ErrorType.NOT_FOUND, "gone"), { shown += it }, { retries++ })

        assertEquals(listOf("gone"), shown)
        assertNull(ShadowDialog.getLatestDialog())
        assertFalse(retries > 0)
    }
}
