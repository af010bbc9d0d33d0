/*
 * Implements Authenticator with the AndroidX fingerprint compat API. Availability comes from the
 * hardware check, and getStatus passes it to resolveAvailability along with the keyguard and
 * fingerprint managers. authenticate wraps the caller's Cipher in a CryptoObject and keeps the
 * CancellationSignal that cancel later uses. AuthCallbackAdapter turns the framework's callbacks
 * into Authenticator.Callback calls.
 */
package unnamed

import android.annotation.TargetApi
import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import javax.crypto.Cipher

@TargetApi(Build.VERSION_CODES.M)
class FingerprintAuthenticator(context: Context) : Authenticator {

    private val fingerprintManager = FingerprintManagerCompat.from(context)
    private val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    private var cancellationSignal: CancellationSignal? = null

    override fun isAvailable(activity: FragmentActivity): Boolean {
        // Only hardware presence is checked here; the activity argument is unused.
        return fingerprintManager.isHardwareDetected
    }

    override fun getStatus(activity: FragmentActivity): Authenticator.Availability {
        return resolveAvailability(isAvailable(activity), keyguardManager, fingerprintManager)
    }

    override fun authenticate(fragment: Fragment, cipher: Cipher, callback: Authenticator.Callback) {
        // Each call replaces the stored signal without cancelling the earlier one, so cancel only
        // reaches the most recent request.
        cancellationSignal = CancellationSignal()
        val cryptoObject = FingerprintManagerCompat.CryptoObject(cipher)
        try {
            // Flags 0 and a null handler are passed.
            fingerprintManager.authenticate(cryptoObject, 0, cancellationSignal, AuthCallbackAdapter(callback), null)
        } catch (e: Exception) {
            // Exceptions thrown synchronously are reported as error code 0, with an empty message
            // when the exception has none.
            callback.onError(0, e.message ?: "")
        }
    }

    override fun cancel() {
        // The field is cleared before cancelling, so a second cancel call finds null and does
        // nothing.
        val callSignal = cancellationSignal
        cancellationSignal = null
        if (callSignal != null && !callSignal.isCanceled()) {
            try {
                callSignal.cancel()
            } catch (ignored: Exception) {
            }
        }
    }

    class AuthCallbackAdapter(private val callback: Authenticator.Callback) : FingerprintManagerCompat.AuthenticationCallback() {

        override fun onAuthenticationError(i: Int, errString: CharSequence) {
            // error codes 5 and 10 mean the authentication was canceled
            if (i == 5 || i == 10) {
                callback.onCancelled()
            } else {
                callback.onError(i, errString)
            }
        }

        override fun onAuthenticationFailed() {
            callback.onFailed()
        }

        override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence) {
            // Help prompts go to onError with the help code, so callers see them the same way as
            // errors.
            callback.onError(helpCode, helpString)
        }

        override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult) {
            // Throws NullPointerException if the result carries no cipher.
            val cipher = result.cryptoObject.cipher!!
            callback.onSucceeded(cipher)
        }
    }
}
