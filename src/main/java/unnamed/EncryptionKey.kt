/*
 * Wraps a 32-byte key. Any other length makes the constructor throw CryptoException, and equality
 * and hashing go by the bytes' content.
 */
package unnamed

import com.cysavio.secureapp.data.crypt.CryptoException
import java.security.SecureRandom

data class EncryptionKey(val value: ByteArray) {

    companion object {

        private const val KEY_SIZE = 32

        /**
         * Fills exactly 32 bytes from the given SecureRandom.
         */
        fun generate(secureRandom: SecureRandom): EncryptionKey {
            val bytes = ByteArray(KEY_SIZE)
            secureRandom.nextBytes(bytes)
            return EncryptionKey(bytes)
        }

    }

    init {
        if (value.size != KEY_SIZE) {
            throw CryptoException("Invalid mac key size")
        }
    }

    /**
     * Overwrites the key bytes with random data.
     */
    fun randomize() {
        // Overwrites the array in place, so anything sharing this same array sees the new random
        // bytes.
        SecureRandom().nextBytes(value)
    }

    /**
     * A data class would compare the arrays by reference; here two keys with the same bytes are
     * equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EncryptionKey

        if (!value.contentEquals(other.value)) return false

        return true
    }

    override fun hashCode(): Int {
        return value.contentHashCode()
    }

}
