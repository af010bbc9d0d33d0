/*
 * Pairs an encryption key with an initialization vector and converts the pair to and from one
 * string through Crypto. The string form holds 48 bytes, key first, then IV. generate fills both
 * from one SecureRandom.
 */
package unnamed

import java.security.SecureRandom

data class ItemKeys(
    val encryptionKey: EncryptionKey,
    val iv: InitVector
) {
    companion object ItemKeysFactory {
        @JvmStatic
        fun fromEncryptedString(value: String, crypto: Crypto): ItemKeys {
            val keysBytes = crypto.decodeFromString(value)
            val encryptionKeyBytes = ByteArray(32)
            // Decoded input shorter than 48 bytes makes arraycopy throw IndexOutOfBoundsException.
            // Any bytes past 48 are ignored.
            System.arraycopy(keysBytes, 0, encryptionKeyBytes, 0, encryptionKeyBytes.size)
            val ivBytes = ByteArray(16)
            System.arraycopy(keysBytes, 32, ivBytes, 0, ivBytes.size)
            return ItemKeys(EncryptionKey(encryptionKeyBytes), InitVector(ivBytes))
        }

        fun generate(): ItemKeys {
            val random = SecureRandom()
            return ItemKeys(
                EncryptionKey.generate(random),
                InitVector.randomize(random)
            )
        }
    }

    // 32-byte key followed by 16-byte IV
    fun toEncryptedString(crypto: Crypto): String {
        val bytes = ByteArray(48)
        // Copies exactly 32 key bytes and 16 IV bytes, so shorter values make arraycopy throw.
        System.arraycopy(encryptionKey.value, 0, bytes, 0, 32)
        System.arraycopy(iv.value, 0, bytes, 32, 16)
        return crypto.encodeToString(bytes)
    }
}
