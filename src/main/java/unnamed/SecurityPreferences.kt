package unnamed

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.SecureRandom
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * The device key that wraps the vault's keys at rest (AppComponent's KeyStoreHelper): an AES key
 * kept in the Android key store, or, where the device has no such store (or under Robolectric), a
 * random AES key kept in the app's private preferences. The choice is made once: a key already
 * kept in the preferences is used from then on.
 */
class SecurityPreferences(context: Context) {

    private val preferences = context.applicationContext
            .getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE)

    /**
     * The key, created on first use. A key-store key has no readable bytes (its encoded form is
     * null); a preferences key is 32 bytes.
     */
    @Synchronized
    fun getSecretKey(): SecretKey {
        preferences.getString(KEY_FALLBACK, null)?.let { stored ->
            return SecretKeySpec(android.util.Base64.decode(stored, android.util.Base64.NO_WRAP), KeyProperties.KEY_ALGORITHM_AES)
        }
        val keyStore = try {
            KeyStore.getInstance(KEY_STORE).apply { load(null) }
        } catch (e: KeyStoreException) {
            // No Android key store here.
            return createFallbackKey()
        }
        return keyStore.getKey(KEY_ALIAS, null) as SecretKey? ?: createKeyStoreKey()
    }

    private fun createKeyStoreKey(): SecretKey {
        val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE)
        generator.init(
                KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setKeySize(256)
                        .build()
        )
        return generator.generateKey()
    }

    private fun createFallbackKey(): SecretKey {
        val bytes = ByteArray(32).also { SecureRandom().nextBytes(it) }
        preferences.edit()
                .putString(KEY_FALLBACK, android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP))
                .commit()
        return SecretKeySpec(bytes, KeyProperties.KEY_ALGORITHM_AES)
    }

    companion object {
        private const val PREFERENCES_FILE = "security_preferences"
        private const val KEY_FALLBACK = "wrapping_key"
        private const val KEY_STORE = "AndroidKeyStore"
        private const val KEY_ALIAS = "container_keys"
    }
}
