/*
 * Implements Authenticator on the Samsung Pass SpassFingerprint created with the context.
 * getStatus reports READY only when a finger is registered. authenticate starts identification
 * with a listener that turns SDK status codes into callback calls, and cancel stops it. The cipher
 * is passed back to the callback unchanged on success; no encryption happens here.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.samsung.android.sdk.pass.SpassFingerprint
import javax.crypto.Cipher

class SamsungFingerprintAuth(private val context: Context) : Authenticator {

    private val fingerprint: SpassFingerprint = SpassFingerprint(context)

    override fun getStatus(activity: FragmentActivity): Authenticator.Availability {
        return if (!fingerprint.hasRegisteredFinger()) {
            Authenticator.Availability.NO_FINGERPRINTS
        } else {
            Authenticator.Availability.READY
        }
    }

    /**
     * Returns true whatever the activity or device.
     */
    override fun isAvailable(activity: FragmentActivity): Boolean = true

    override fun authenticate(
        fragment: Fragment,
        cipher: Cipher,
        callback: Authenticator.Callback
    ) {
        try {
            // Any exception thrown while starting is reported as error code 3 with its message,
            // and no listener call follows.
            fingerprint.startIdentify(SpassIdentifyCallback(fingerprint, cipher, callback))
        } catch (e: Exception) {
            callback.onError(3, "error starting samsung fingerprnt auth ${e.message}")
        }
    }

    override fun cancel() {
        try {
            // An IllegalStateException is ignored, so cancelling with nothing running has no
            // effect; other exceptions still propagate.
            fingerprint.cancelIdentify()
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Passes the identification results of the Samsung Pass SDK on to [callback] and starts
     * a new identification once the current one has completed after a poor-quality or
     * unmatched scan.
     */
    private class SpassIdentifyCallback(
        private val spassFingerprint: SpassFingerprint,
        private val cipher: Cipher,
        private val callback: Authenticator.Callback
    ) : SpassFingerprint.IdentifyListener {

        override fun onReady() {}

        override fun onStarted() {}

        /**
         * Set in onFinished and read in onCompleted, so the listener instance must stay the same
         * across one identify cycle.
         */
        private var waitingForRetry: Boolean = false

        override fun onCompleted() {
            if (waitingForRetry) {
                waitingForRetry = false
                // The flag is cleared before restarting, so one onCompleted starts a single new
                // identification with this same listener.
                spassFingerprint.startIdentify(this)
            }
        }

        override fun onFinished(eventStatus: Int) {
            // Status 0 succeeds and 4 fails. 12 reports the guide text as error 0 and 16 fails,
            // and both schedule a retry. 7 and 8 cancel, and any other status reaches the callback
            // not at all.
            when (eventStatus) {
                0 -> callback.onSuccess(cipher)
                4 -> callback.onFailed()
                12 -> {
                    val guideText = spassFingerprint.guideForPoorQuality
                    callback.onError(0, guideText)
                    waitingForRetry = true
                }
                16 -> {
                    callback.onFailed()
                    waitingForRetry = true
                }
                7, 8 -> callback.onCancelled()
            }
        }
    }
}
