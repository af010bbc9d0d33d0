package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import javax.crypto.Cipher

/**
 * One fingerprint back end of the device (AppComponent's BiometricHelper; BiometricProviderFactory
 * picks it): whether the device has it, whether it is ready to use, and one authentication that
 * releases a Cipher whose key only a recognised fingerprint unlocks.
 */
interface Authenticator {

    /**
     * Whether the device has this kind of sensor at all.
     */
    fun isAvailable(activity: FragmentActivity): Boolean

    fun getStatus(activity: FragmentActivity): Availability

    /**
     * Starts listening for a finger; the outcome goes to callback. A new call replaces the one
     * before.
     */
    fun authenticate(fragment: Fragment, cipher: Cipher, callback: Callback)

    /**
     * Stops the authentication in progress, if any; calling it again does nothing.
     */
    fun cancel()

    enum class Availability {
        READY,
        NO_FINGERPRINTS,

        /** The device has no secure lock screen, which a fingerprint key requires. */
        NOT_BLOCKED,
        NOT_SUPPORTED
    }

    interface Callback {

        /**
         * A recognised finger: cipher is the authenticated one, ready to decrypt.
         */
        fun onSuccess(cipher: Cipher)

        /** Same as onSuccess. */
        fun onSucceeded(cipher: Cipher) = onSuccess(cipher)

        /**
         * An error or a hint (code and text from the sensor); a hint does not end the scan.
         */
        fun onError(code: Int, message: CharSequence)

        /**
         * A finger that did not match; the scan goes on.
         */
        fun onFailed()

        /**
         * The authentication was cancelled, by the app or the user.
         */
        fun onCancelled()
    }
}
