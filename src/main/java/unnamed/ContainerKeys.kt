/*
 * Builds and holds a container's key material as a secret half (encryption key, MAC key, IV) and a
 * public half (IV, salt, round count, and whether the password was generated). create draws a
 * fresh random salt, IV and round count and hands them to derive. derive can also be called
 * directly with stored parameters to rebuild keys from a known password.
 */
package unnamed

import com.cysavio.secureapp.data.crypt.CryptoException

import java.security.SecureRandom

class ContainerKeys(val secure: SecureKeys, val `public`: PublicKeys) {
    fun randomizeKeys() {
        secure.randomizeKeys()
        `public`.clearSecrets()
    }

    companion object {
        @JvmStatic
        @Throws(CryptoException::class)
        fun create(masterPassword: String?, crypto: Crypto): ContainerKeys {
            val random = SecureRandom()
            // With no password given, a generated one is used instead, and derive learns this
            // through masterPassword == null, which is stored in PublicKeys.
            val master = masterPassword ?: PasswordGenerator.generatePassword(random, 32)
            val masterSalt = Salt.generate(random)
            val masterIV = InitVector.randomize(random)
            val rounds = Rounds.generateFiveDigitNumber(random)
            return derive(
                    master,
                    masterSalt.value,
                    rounds,
                    masterIV.value,
                    masterPassword == null,
                    crypto)
        }

        @JvmStatic
        @Throws(CryptoException::class)
        fun derive(
                password: String,
                masterSalt: ByteArray,
                masterRounds: Int,
                masterIV: ByteArray,
                isPasswordGenerated: Boolean,
                crypto: Crypto
        ): ContainerKeys {
            val derivedKey = crypto.deriveKey(password, masterSalt, masterRounds)

            // The derived bytes are split into two 32-byte halves below, so any size other than 64
            // is rejected rather than leaving a key short or ignoring bytes.
            if (derivedKey.size != 64) {
                throw CryptoException("Invalid PBKDF2-HMAC-SHA512 key size (" + derivedKey.size)
            }

            val encryptionKey = ByteArray(32)
            val macKey = ByteArray(32)
            // Bytes 0–31 become the encryption key and bytes 32–63 the MAC key.
            System.arraycopy(derivedKey, 0, encryptionKey, 0, 32)
            System.arraycopy(derivedKey, 32, macKey, 0, 32)
            // A single InitVector instance is shared by SecureKeys and PublicKeys.
            val iv = InitVector(masterIV)
            return ContainerKeys(
                    SecureKeys(EncryptionKey(encryptionKey), MacKey(macKey), iv),
                    PublicKeys(iv, Salt(masterSalt), Rounds(masterRounds), isPasswordGenerated))
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContainerKeys) return false
        if (secure != other.secure) return false
        if (`public` != other.`public`) return false
        return true
    }

    override fun hashCode(): Int {
        var result = secure.hashCode()
        result = 31 * result + `public`.hashCode()
        return result
    }

    override fun toString(): String {
        return "ContainerKeys(secure=$secure, public=${`public`})"
    }


}
