/*
 * Maps hardware support, keyguard state and fingerprint enrollment to an
 * Authenticator.Availability. A null keyguard manager counts as secure. A null fingerprint manager
 * counts as having enrolled fingerprints, so with supported hardware both give READY.
 */
package unnamed

import android.app.KeyguardManager
import androidx.core.hardware.fingerprint.FingerprintManagerCompat

fun resolveAvailability(isHardwareSupported: Boolean,
                        keyguardManager: KeyguardManager?,
                        fingerprintManager: FingerprintManagerCompat?) = when (isHardwareSupported) {
    true -> if (keyguardManager == null || keyguardManager.isKeyguardSecure) {
        if (fingerprintManager != null && !fingerprintManager.hasEnrolledFingerprints()) {
            Authenticator.Availability.NO_FINGERPRINTS
        } else {
            Authenticator.Availability.READY
        }
    } else {
        Authenticator.Availability.NOT_BLOCKED
    }
    false -> Authenticator.Availability.NOT_SUPPORTED
}
