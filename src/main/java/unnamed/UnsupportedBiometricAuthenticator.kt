/*
 * Authenticator for devices without biometric support: it reports NOT_SUPPORTED and unavailable,
 * while authenticate and cancel do nothing, so the callback is never invoked.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import javax.crypto.Cipher

class UnsupportedBiometricAuthenticator : Authenticator {

    override fun getStatus(activity: FragmentActivity): Authenticator.Availability =
        Authenticator.Availability.NOT_SUPPORTED

    override fun isAvailable(activity: FragmentActivity): Boolean = false

    override fun authenticate(fragment: Fragment, cipher: Cipher, callback: Authenticator.Callback) = Unit

    override fun cancel() = Unit
}
