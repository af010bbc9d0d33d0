/*
 * Wraps and unwraps a per-item key pair with the secure keys, using one crypto.crypt call whose
 * last flag picks the direction. The two methods are inverses over the same 48-byte layout.
 */
package unnamed

import com.cysavio.secureapp.data.crypt.CryptoException

internal object ItemKeyCipher {

    // The decrypted item key is a 32-byte encryption key followed by a 16-byte IV
    @Throws(CryptoException::class)
    fun decryptItemKeys(cryptedItemKey : ByteArray, secureKeys : SecureKeys, crypto: Crypto): ItemKeys {
        val decryptedItemKey = crypto.crypt(cryptedItemKey, secureKeys.encryptionKey.value, secureKeys.iv.value, false)
        // Rejecting every other length keeps the copies below from reading past the buffer or
        // splitting the key and IV at the wrong offset.
        if (decryptedItemKey.size != 48) {
            throw CryptoException("Invalid item key size (${decryptedItemKey.size})")
        }

        val encryptionKey = ByteArray(32)
        System.arraycopy(decryptedItemKey, 0, encryptionKey, 0, 32)

        val iv = ByteArray(16)
        System.arraycopy(decryptedItemKey, 32, iv, 0, 16)
        return ItemKeys(EncryptionKey(encryptionKey), InitVector(iv))
    }

    @Throws(CryptoException::class)
    fun encryptItemKeys(itemKeys : ItemKeys, secureKeys: SecureKeys, crypto: Crypto): ByteArray {
        // The layout must match decryptItemKeys, with key bytes 0 to 31 and IV bytes 32 to 47; a
        // key or IV array shorter than that makes arraycopy throw.
        val decryptedItemKey = ByteArray(48)
        System.arraycopy(itemKeys.encryptionKey.value, 0, decryptedItemKey, 0, 32)
        System.arraycopy(itemKeys.iv.value, 0, decryptedItemKey, 32, 16)
        return crypto.crypt(decryptedItemKey, secureKeys.encryptionKey.value, secureKeys.iv.value, true)
    }

}
