package unnamed

import com.cysavio.secureapp.data.crypt.CryptoException
import java.security.SecureRandom
import java.util.Arrays

/**
 * The 16-byte AES initialization vector. Any other size throws CryptoException at construction.
 */
class InitVector(val value: ByteArray) {

    init {
        if (value.size != IV_SIZE) {
            throw CryptoException("Invalid iv size")
        }
    }

    /**
     * Overwrites the bytes in place with random data, so every holder of this IV sees them.
     */
    fun randomize() {
        SecureRandom().nextBytes(value)
    }

    /**
     * Overwrites the bytes in place with zeros.
     */
    fun clear() {
        Arrays.fill(value, 0.toByte())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as InitVector

        return value.contentEquals(other.value)
    }

    override fun hashCode(): Int {
        return value.contentHashCode()
    }

    companion object {
        private const val IV_SIZE = 16

        fun randomize(secureRandom: SecureRandom): InitVector {
            val bytes = ByteArray(IV_SIZE)
            secureRandom.nextBytes(bytes)
            return InitVector(bytes)
        }
    }
}
