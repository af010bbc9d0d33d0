/*
 * Bundles the encryption key, MAC key and IV, which randomizeKeys refreshes in place.
 */
package unnamed

data class SecureKeys(
    val encryptionKey: EncryptionKey,
    val macKey: MacKey,
    val iv: InitVector
) {
    fun randomizeKeys() {
        encryptionKey.randomize()
        macKey.regenerate()
        iv.randomize()
    }
}
