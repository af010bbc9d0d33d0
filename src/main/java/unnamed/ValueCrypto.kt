package unnamed

import com.cysavio.secureapp.data.crypt.CryptoException

/**
 * Value encryption helpers. The MAC input joins fields without separators, nulls as empty strings,
 * so order and formatting must match wherever it is recomputed.
 */
object ValueCrypto {

    /**
     * Computes mac for every component in order:
     * id, creation time, update time, type, key, data
     */
    @JvmStatic
    @Throws(CryptoException::class)
    fun computeContainerMac(
        containerItem: ContainerItem,
        macKey: MacKey,
        crypto: Crypto
    ): String {
        // form for sign
        val idBytes = StringBuilder()
            .append(containerItem.id ?: "")
            .append(DateTimeSerializer.formatDateTime(containerItem.creationTime) ?: "")
            .append(DateTimeSerializer.formatDateTime(containerItem.updateTime) ?: "")
            .append(containerItem.type?.name?.toLowerCase() ?: "")
            .append(containerItem.key ?: "")
            .append(containerItem.data ?: "")
            .toString().toByteArray()
        // result signature
        return crypto.encodeToString(crypto.computeMac(idBytes, macKey.value))
    }

    /**
     * decrypt previously encrypted value
     */
    @JvmStatic
    @Throws(CryptoException::class)
    fun decryptValue(
        cryptedValue: String?,
        cryptedKey: String?,
        secureKeys: SecureKeys,
        crypto: Crypto
    ): String {
        // Null inputs raise IllegalStateException through error(), not CryptoException.
        if (cryptedValue == null) {
            error("decryptValue, cryptedValue is null")
        }
        if (cryptedKey == null) {
            error("decryptValue, cryptedKey is null")
        }
        // decode key
        val itemKey = crypto.decodeFromString(cryptedKey)
        // get item keys (key + iv)
        val decryptedKeys = ItemKeyCipher.decryptItemKeys(itemKey, secureKeys, crypto)
        // decode value
        val cryptedValueData = crypto.decodeFromString(cryptedValue)
        // decrypt
        val decryptedData = crypto.crypt(
            cryptedValueData,
            decryptedKeys.encryptionKey.value,
            decryptedKeys.iv.value,
            false
        )
        // Kotlin's String(ByteArray) decodes UTF-8, matching toByteArray() used when encrypting.
        return String(decryptedData)
    }

    /**
     * encrypt value
     */
    @JvmStatic
    @Throws(CryptoException::class)
    fun encryptValue(value: String, crypto: Crypto): Pair<ItemKeys, String> {
        // generate random key: key + iv
        val itemKeys = ItemKeys.generate()
        // bytes for value
        val valueBytes = value.toByteArray()
        // encryption itself
        val encryptedBytes = crypto.crypt(
            valueBytes,
            itemKeys.encryptionKey.value,
            itemKeys.iv.value,
            true
        )
        // result must be string
        val encryptedBytesResult = crypto.encodeToString(encryptedBytes)
        // These keys come back unwrapped; decryptValue instead expects a key string wrapped with
        // secureKeys, as encryptValueWithKeys produces.
        return Pair(itemKeys, encryptedBytesResult)
    }

    /**
     * encrypt value
     */
    @JvmStatic
    @Throws(CryptoException::class)
    fun encryptValueWithKeys(value: String, secureKeys: SecureKeys, crypto: Crypto): Pair<String, String> {
        // generate random keys: key + iv
        val itemKeys = ItemKeys.generate()
        // encrypt key:
        val encryptedKey = ItemKeyCipher.encryptItemKeys(itemKeys, secureKeys, crypto)
        // This encoded, wrapped key is the cryptedKey that decryptValue later takes.
        val encodedKey = crypto.encodeToString(encryptedKey)
        // string bytes for encryption
        val valueBytes = value.toByteArray()
        // encrypt value
        val encryptedBytes =
            crypto.crypt(valueBytes, itemKeys.encryptionKey.value, itemKeys.iv.value, true)
        // result must be string
        val encodedValue = crypto.encodeToString(encryptedBytes)
        // The order is (key, value); ItemSerializer destructures it in that order.
        return Pair(encodedKey, encodedValue)
    }
}
