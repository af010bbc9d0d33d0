/*
 * Holds a 16-byte salt; any other length throws CryptoException at construction. generate fills a
 * new array from the given SecureRandom, and two salts are equal when their bytes are.
 */
package unnamed

import com.cysavio.secureapp.data.crypt.CryptoException
import java.security.SecureRandom

class Salt @Throws(CryptoException::class) constructor(val value: ByteArray) {
    init {
        if (value.size != 16)
            throw CryptoException("Invalid salt size")
    }

    fun randomize() {
        // Overwrites the same array in place, so whoever passed it to the constructor sees the new
        // bytes, and equals and hashCode change too.
        SecureRandom().nextBytes(value)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Salt

        if (!value.contentEquals(other.value)) return false

        return true
    }

    override fun hashCode(): Int {
        return value.contentHashCode()
    }

    override fun toString(): String {
        return "Salt(value=${value.contentToString()})"
    }

    companion object {
        fun generate(secureRandom: SecureRandom): Salt {
            val value = ByteArray(16)
            secureRandom.nextBytes(value)
            return Salt(value)
        }
    }
}
