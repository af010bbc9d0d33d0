/*
 * Authenticates with the platform FingerprintManager on API 23 and up. getStatus checks, in order,
 * the sensor, a secure lock screen and enrolled prints. authenticate starts a scan bound to a
 * Cipher and keeps its CancellationSignal, which cancel later uses. FingerprintAuthCallback turns
 * system results into Authenticator.Callback calls.
 */
package unnamed

import android.annotation.TargetApi
import android.app.KeyguardManager
import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.CancellationSignal
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import javax.crypto.Cipher

@TargetApi(Build.VERSION_CODES.M)
class FingerprintAuthenticator2(context: Context) : Authenticator {

    private val fingerprintManager = context.getSystemService(FingerprintManager::class.java)
    private val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    private var cancellationSignal: CancellationSignal? = null

    /**
     * Only the sensor is checked here; the lock screen and enrolment are checked in getStatus.
     */
    override fun isAvailable(activity: FragmentActivity): Boolean =
            fingerprintManager.isHardwareDetected

    override fun getStatus(activity: FragmentActivity): Authenticator.Availability =
            if (isAvailable(activity))
                when {
                    !keyguardManager.isKeyguardSecure -> Authenticator.Availability.NOT_BLOCKED
                    !fingerprintManager.hasEnrolledFingerprints() -> Authenticator.Availability.NO_FINGERPRINTS
                    else -> Authenticator.Availability.READY
                }
            else Authenticator.Availability.NOT_SUPPORTED

    @Suppress("DEPRECATION")
    override fun authenticate(
            fragment: Fragment,
            cipher: Cipher,
            callback: Authenticator.Callback
    ) {
        // Each call makes a new signal, so cancel reaches only the latest scan.
        cancellationSignal = CancellationSignal()
        fingerprintManager.authenticate(
                FingerprintManager.CryptoObject(cipher),
                cancellationSignal,
                0,
                FingerprintAuthCallback(callback),
                null
        )
    }

    override fun cancel() {
        // Clearing the field first makes a repeated cancel do nothing.
        val toAbort = cancellationSignal
        cancellationSignal = null
        if (toAbort != null && !toAbort.isCanceled)
            toAbort.cancel()
    }

    class FingerprintAuthCallback(
            private val callback: Authenticator.Callback
    ) : FingerprintManager.AuthenticationCallback() {

        override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult) {
            // The !! relies on the result carrying the CryptoObject that was passed to
            // authenticate.
            callback.onSuccess(result.cryptoObject.cipher!!)
        }

        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            when (errorCode) {
                // System cancellation and user cancellation both become onCancelled; any other
                // code goes to onError.
                FingerprintManager.FINGERPRINT_ERROR_CANCELED,
                FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED -> callback.onCancelled()
                else -> callback.onError(errorCode, errString)
            }
        }

        /**
         * A print was read but not matched, and the scan keeps running.
         */
        override fun onAuthenticationFailed() {
            callback.onFailed()
        }

        override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence) {
            // Help hints reuse onError, so callers receive them the same way as errors.
            callback.onError(helpCode, helpString)
        }
    }
}
