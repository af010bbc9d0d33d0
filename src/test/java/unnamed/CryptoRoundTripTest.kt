/*
 * Exercises the crypto layer over CryptoImpl. Each test instance builds keys once from a fixed
 * password. A value encrypted with ValueCrypto comes back only under the same secure keys. Keys
 * derived again from the same password and the stored public salt, rounds and IV equal the
 * originals. A container MAC changes when the data or the MAC key changes. CryptoStreams reports
 * progress to the end of a stream and stops with an exception when told to cancel.
 */
package unnamed

import com.cysavio.secureapp.data.crypt.CryptoException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.fail
import org.junit.Test
import org.threeten.bp.LocalDateTime
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.Random

class CryptoRoundTripTest {

    private val crypto: Crypto = CryptoImpl()
    private val keys = ContainerKeys.create("correct horse battery staple", crypto)

    @Test
    fun aValueRoundTripsAndTheMasterPasswordDerivesTheSameKeys() {
        // encryptValueWithKeys returns a per-value key and the ciphertext; decryptValue needs
        // both, plus the secure keys.
        val (key, data) = ValueCrypto.encryptValueWithKeys("card 4111 1111 1111 1111 – ü", keys.secure, crypto)
        assertNotEquals("card 4111 1111 1111 1111 – ü", data)
        assertEquals("card 4111 1111 1111 1111 – ü", ValueCrypto.decryptValue(data, key, keys.secure, crypto))

        // the same password with the stored salt, rounds and IV gives the same keys back
        val public = keys.public
        // derive takes the public parameters kept with the container: the salt, the current rounds
        // and the IV.
        val again = ContainerKeys.derive("correct horse battery staple", public.salt.value,
                public.rounds.currentValue, public.iv.value, false, crypto)
        assertEquals(keys.secure, again.secure)
        assertEquals("card 4111 1111 1111 1111 – ü", ValueCrypto.decryptValue(data, key, again.secure, crypto))
    }

    @Test
    fun aWrongKeyFails() {
        val (key, data) = ValueCrypto.encryptValueWithKeys("secret note", keys.secure, crypto)
        val public = keys.public
        // This password differs from the right one only in the case of its first letter, yet the
        // derived keys must differ.
        val wrongPassword = ContainerKeys.derive("Correct horse battery staple", public.salt.value,
                public.rounds.currentValue, public.iv.value, false, crypto)
        assertNotEquals(keys.secure.encryptionKey, wrongPassword.secure.encryptionKey)
        // Two wrong candidates are tried: keys derived from the wrong password, and a fresh set
        // created with a null password. Each must make decryptValue throw CryptoException. Any
        // other exception propagates and fails the test.
        for (other in listOf(wrongPassword.secure, ContainerKeys.create(null, crypto).secure)) {
            try {
                ValueCrypto.decryptValue(data, key, other, crypto)
                fail("decrypted with a wrong key")
            } catch (expected: CryptoException) {
            }
        }
    }

    @Test
    fun aTamperedMacFails() {
        val (key, data) = ValueCrypto.encryptValueWithKeys("{\"meta_type\":\"order\"}", keys.secure, crypto)
        val time = LocalDateTime.of(2024, 5, 1, 12, 30)
        // A fixed time and id keep the MAC input fixed, so the two computations can be compared.
        val item = ContainerItem("id-1", ContainerItem.ItemType.META, time, null, key, data, null)
        item.signature = ValueCrypto.computeContainerMac(item, keys.secure.macKey, crypto)
        assertEquals(item.signature, ValueCrypto.computeContainerMac(item, keys.secure.macKey, crypto))

        // a flipped byte of the ciphertext no longer matches the signature
        val bytes = crypto.decodeFromString(data)
        // Flips the lowest bit of the first ciphertext byte; this one-bit change is enough to
        // change the MAC.
        bytes[0] = (bytes[0].toInt() xor 1).toByte()
        item.data = crypto.encodeToString(bytes)
        assertNotEquals(item.signature, ValueCrypto.computeContainerMac(item, keys.secure.macKey, crypto))

        // nor does the untouched item under another MAC key
        item.data = data
        val otherMacKey = ContainerKeys.create(null, crypto).secure.macKey
        assertNotEquals(item.signature, ValueCrypto.computeContainerMac(item, otherMacKey, crypto))
    }

    // A file's stream encrypted and decrypted back: FilesVaultScreensTest.aPickedFile… (and a card photo's,
    // under its stored key: DiscountCardScreensTest.skippingTheScan…).
    @Test
    fun aStreamReportsItsProgressToTheEndAndCanBeCancelled() {
        // The seeded Random(7) fills the same 300 000 bytes on every run.
        val plain = ByteArray(300_000).also { Random(7).nextBytes(it) }
        val progress = ArrayList<FileProgress>()
        CryptoStreams.encryptStream(ByteArrayInputStream(plain), crypto, ByteArrayOutputStream(),
                ProgressListener { progress.add(it) }, plain.size.toLong()) { false }
        // The last report must be complete: (300000, 300000).
        assertEquals(FileProgress(plain.size.toLong(), plain.size.toLong()), progress.last())

        try {
            // Here the lambda answers true, so encryptStream must stop and throw CryptoException
            // instead of finishing.
            CryptoStreams.encryptStream(ByteArrayInputStream(plain), crypto, ByteArrayOutputStream(),
                    null, plain.size.toLong()) { true }
            fail("a cancelled stream went on")
        } catch (expected: CryptoException) {
        }
    }
}
