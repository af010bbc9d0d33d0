package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import javax.crypto.Cipher

/**
 * The fingerprint listener of the PIN screen (AppComponent's BiometricAuthenticator): runs the
 * device's Authenticator and reports in the screen's terms, the unlocked cipher or a message to
 * show. A cancelled scan reports nothing.
 */
class BiometricAuthenticator(
    private val authenticator: Authenticator,
    private val context: Context
) {

    /**
     * Starts listening for a finger that unlocks cipher; a listening already running is
     * replaced.
     */
    fun startListening(
        fragment: Fragment,
        cipher: Cipher,
        onUnlocked: (Cipher) -> Unit,
        onMessage: (String) -> Unit
    ) {
        authenticator.cancel()
        authenticator.authenticate(fragment, cipher, object : Authenticator.Callback {
            override fun onSuccess(cipher: Cipher) {
                onUnlocked(cipher)
            }

            override fun onError(code: Int, message: CharSequence) {
                onMessage(message.toString())
            }

            override fun onFailed() {
                onMessage(context.getString(R.string.fingerprint_not_recognized))
            }

            override fun onCancelled() {
                // Cancelled by stopListening or by the user choosing the PIN: nothing to show.
            }
        })
    }

    fun stopListening() {
        authenticator.cancel()
    }
}
