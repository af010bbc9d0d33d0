/*
 * Picks one biometric authenticator by trying checks in a fixed order and returning the first that
 * succeeds. On Android P and later that is the platform authenticator. Below that it tries the
 * compat fingerprint manager, then the framework FingerprintManager, then the Spass SDK on devices
 * the vendor check accepts. Runtime failures from the fingerprint checks and unsupported-SDK
 * errors are printed, and the next check is tried. When none succeeds,
 * UnsupportedBiometricAuthenticator is returned.
 */
package unnamed

import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import com.samsung.android.sdk.SsdkUnsupportedException
import com.samsung.android.sdk.SsdkVendorCheck
import com.samsung.android.sdk.pass.Spass

internal object BiometricProviderFactory {

    fun createBiometricAuthenticator(context: Context): Authenticator {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return PlatformBiometricAuthenticator()
        }

        try {
            val fingerprintManager = FingerprintManagerCompat.from(context)
            if (fingerprintManager.isHardwareDetected) {
                return FingerprintAuthenticator(context)
            }
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }

        try {
            val fingerprintManager =
                context.getSystemService(FingerprintManager::class.java)
            // getSystemService can return null here; the exception from calling on null is a
            // RuntimeException, so it is caught below and the next check runs.
            if (fingerprintManager.isHardwareDetected) {
                return FingerprintAuthenticator2(context)
            }
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }

        if (SsdkVendorCheck.isSamsungDevice()) {
            try {
                val spass = Spass()
                spass.initialize(context)
                if (spass.isFeatureEnabled(0)) {
                    return SamsungFingerprintAuth(context)
                }
            } catch (e: SsdkUnsupportedException) {
                e.printStackTrace()
            } catch (e: UnsupportedOperationException) {
                e.printStackTrace()
            }
        }

        return UnsupportedBiometricAuthenticator()
    }

}
