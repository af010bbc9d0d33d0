/*
 * Puts the platform BiometricPrompt behind the Authenticator interface: isAvailable and getStatus
 * judge the device, authenticate shows the prompt bound to a Cipher, and cancel aborts the latest
 * request. The single cancellationSignal field links authenticate and cancel, so a new
 * authenticate replaces the signal cancel acts on. PromptCallback maps the platform callbacks onto
 * Authenticator.Callback on the main thread.
 */
package unnamed

import android.annotation.TargetApi
import android.app.KeyguardManager
import android.content.pm.PackageManager
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.os.CancellationSignal
import androidx.core.content.ContextCompat
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import javax.crypto.Cipher

/**
 * The Authenticator of API 28 and later: the system BiometricPrompt, whose dialog asks for the
 * finger; its negative button ("use PIN") cancels the authentication.
 */
@TargetApi(Build.VERSION_CODES.P)
class PlatformBiometricAuthenticator : Authenticator {

    /**
     * Null until authenticate runs and again after cancel.
     */
    private var cancellationSignal: CancellationSignal? = null

    @Suppress("DEPRECATION")
    override fun isAvailable(activity: FragmentActivity): Boolean {
        // BiometricManager exists only from API 29, so API 28 relies on the fingerprint feature
        // flag alone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return activity.packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
        }
        // A missing service reads as no hardware. Only the two hardware errors make the device
        // unavailable; one with no enrolled finger still counts as available, and getStatus sorts
        // that out.
        val result = activity.getSystemService(BiometricManager::class.java)?.canAuthenticate()
            ?: BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
        return result != BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE &&
                result != BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
    }

    /**
     * As the other authenticators: lock-screen security is checked before enrolment.
     */
    @Suppress("DEPRECATION")
    override fun getStatus(activity: FragmentActivity): Authenticator.Availability {
        if (!isAvailable(activity)) {
            return Authenticator.Availability.NOT_SUPPORTED
        }
        val keyguardManager = activity.getSystemService(KeyguardManager::class.java)
        // A null KeyguardManager does not block.
        if (keyguardManager != null && !keyguardManager.isKeyguardSecure) {
            return Authenticator.Availability.NOT_BLOCKED
        }
        // On API 29 and later any result other than NONE_ENROLLED counts as enrolled.
        val enrolled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.getSystemService(BiometricManager::class.java)?.canAuthenticate() !=
                    BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
        } else {
            FingerprintManagerCompat.from(activity).hasEnrolledFingerprints()
        }
        return if (enrolled) Authenticator.Availability.READY else Authenticator.Availability.NO_FINGERPRINTS
    }

    override fun authenticate(fragment: Fragment, cipher: Cipher, callback: Authenticator.Callback) {
        val context = fragment.requireContext()
        // The negative button and every PromptCallback method run on the main thread through this
        // executor.
        val executor = ContextCompat.getMainExecutor(context)
        // Each call gets a fresh signal, so cancel() aborts only the latest request.
        val signal = CancellationSignal()
        cancellationSignal = signal
        try {
            val prompt = BiometricPrompt.Builder(context)
                .setTitle(context.getString(R.string.fingerprint_prompt_title))
                .setNegativeButton(context.getString(R.string.fingerprint_prompt_use_pin), executor) { _, _ ->
                    callback.onCancelled()
                }
                .build()
            prompt.authenticate(BiometricPrompt.CryptoObject(cipher), signal, executor, PromptCallback(cipher, callback))
        } catch (e: Exception) {
            // As FingerprintAuthenticator: a failure to start is error code 0.
            callback.onError(0, e.message ?: "")
        }
    }

    override fun cancel() {
        // Cleared before cancelling so a second cancel() call finds null and does nothing.
        val toAbort = cancellationSignal
        cancellationSignal = null
        if (toAbort != null && !toAbort.isCanceled) {
            toAbort.cancel()
        }
    }

    private class PromptCallback(
        private val cipher: Cipher,
        private val callback: Authenticator.Callback
    ) : BiometricPrompt.AuthenticationCallback() {

        /**
         * The result carries the CryptoObject authenticate passed, hence the cipher given there.
         */
        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            callback.onSuccess(result.cryptoObject?.cipher ?: cipher)
        }

        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            when (errorCode) {
                // cancel() arrives here as BIOMETRIC_ERROR_CANCELED and a dismissed prompt as
                // USER_CANCELED; both end in onCancelled rather than onError.
                BiometricPrompt.BIOMETRIC_ERROR_CANCELED,
                BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED -> callback.onCancelled()
                else -> callback.onError(errorCode, errString)
            }
        }

        /**
         * A finger was not recognised; the prompt stays open and may call this again.
         */
        override fun onAuthenticationFailed() {
            callback.onFailed()
        }

        /**
         * Help messages share onError with real errors, so the callback can tell them apart only
         * by code.
         */
        override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence) {
            callback.onError(helpCode, helpString)
        }
    }
}
