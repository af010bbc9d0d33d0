/*
 * Wraps small secrets with AES-GCM under the key securityPreferences returns, framing the result
 * as one IV-length byte, the IV and the ciphertext. decrypt splits that frame and lets the GCM tag
 * check reject altered data or data made under another key. Each direction fetches the key again
 * on every call.
 */
package unnamed

import android.content.Context
import com.cysavio.secureapp.data.crypt.CryptoException
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * LockableCipherProvider over SecurityPreferences' key, which encrypts with AES-GCM inside the key
 * store (which picks the IV). The output is the IV's length (one byte), the IV and the ciphertext.
 */
class LockableCipherProviderImpl(
        context: Context,
        private val securityPreferences: SecurityPreferences,
        crypto: Crypto
) : LockableCipherProvider {

    override fun encrypt(data: ByteArray): ByteArray {
        val key = securityPreferences.getSecretKey()
        val cipher = try {
            // Without parameters, the key's provider picks a fresh IV, so the IV is read back from
            // the cipher afterwards.
            Cipher.getInstance(TRANSFORMATION).apply { init(Cipher.ENCRYPT_MODE, key) }
        } catch (e: GeneralSecurityException) {
            throw CryptoException("Can not init the device cipher", e)
        }
        val encrypted = cipher.doFinal(data)
        val iv = cipher.iv
        // Example: a 12-byte IV and a 20-byte secret, plus the 16-byte tag that doFinal appends,
        // give 1 + 12 + 36 = 49 bytes.
        return ByteBuffer.allocate(1 + iv.size + encrypted.size)
                .put(iv.size.toByte())
                .put(iv)
                .put(encrypted)
                .array()
    }

    override fun decrypt(data: ByteArray): ByteArray {
        if (data.isEmpty()) throw CryptoException("No data to decrypt")
        // The byte is signed, so a length above 127 reads as negative and fails the check below.
        val ivSize = data[0].toInt()
        if (ivSize <= 0 || data.size < 1 + ivSize) throw CryptoException("Invalid wrapped data")
        val iv = data.copyOfRange(1, 1 + ivSize)
        val encrypted = data.copyOfRange(1 + ivSize, data.size)
        val key: SecretKey = securityPreferences.getSecretKey()
        return try {
            Cipher.getInstance(TRANSFORMATION)
                    .apply { init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(TAG_BITS, iv)) }
                    .doFinal(encrypted)
        } catch (e: GeneralSecurityException) {
            throw CryptoException("Can not decrypt with the device key", e)
        }
    }

    companion object {
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        private const val TAG_BITS = 128
    }
}
