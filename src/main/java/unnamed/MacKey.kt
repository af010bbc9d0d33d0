/*
 * Holds a 32-byte key and compares keys by byte content rather than by array reference.
 */
package unnamed

import java.security.SecureRandom

data class MacKey(
    val value: ByteArray
) {

    companion object {}

    init {
        if (value.size != 32)
            throw IllegalArgumentException("Invalid encryption key size")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as MacKey

        if (!value.contentEquals(other.value)) return false

        return true
    }

    /**
     * Overwrites the held array in place, so anyone sharing that array sees the new bytes and
     * hashCode changes.
     */
    fun regenerate() {
        val random = SecureRandom()
        random.nextBytes(value)
    }

    override fun hashCode(): Int {
        return value.contentHashCode()
    }

}
