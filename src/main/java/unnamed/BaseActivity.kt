package unnamed

import android.content.Intent
import android.view.View
import com.cysavio.securex.ui.common.lock.RequestPinActivity
import moxy.MvpAppCompatActivity

/**
 * The base of the app's screens: an AppCompat Activity that hosts Moxy presenters, and where a
 * screen meets the app lock. A screen that comes back while the app is locked hides its content and
 * asks for the PIN on RequestPinActivity; it shows its content again once the right PIN unlocked the
 * app. Leaving the PIN screen without it closes the app's screens.
 */
abstract class BaseActivity : MvpAppCompatActivity() {

    /** The launcher holds the PIN pad itself, so it asks nothing of RequestPinActivity. */
    protected open val asksForPin: Boolean = true

    private var pinAsked = false

    override fun onResume() {
        super.onResume()
        val lock = ComponentRegistry.getAppComponent().lockManager()
        val locked = asksForPin && lock.isPinSet() && lock.isLocked()
        findViewById<View>(android.R.id.content).visibility = if (locked) View.INVISIBLE else View.VISIBLE
        when {
            !locked -> pinAsked = false
            pinAsked -> finishAffinity()
            else -> {
                pinAsked = true
                startActivityForResult(Intent(this, RequestPinActivity::class.java), REQUEST_PIN)
            }
        }
    }

    private companion object {
        const val REQUEST_PIN = 0x50
    }
}
