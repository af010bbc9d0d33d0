package unnamed

/**
 * Encrypts small secrets (the vault's keys) under the device key of SecurityPreferences, so they
 * can be kept on disk and read back only on this device (AppComponent's CipherSource).
 */
interface LockableCipherProvider {

    fun encrypt(data: ByteArray): ByteArray

    /**
     * @throws com.cysavio.secureapp.data.crypt.CryptoException when [data] was not made by
     * encrypt under this device key.
     */
    fun decrypt(data: ByteArray): ByteArray
}
