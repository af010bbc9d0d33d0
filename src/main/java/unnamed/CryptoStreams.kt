/*
 * Encrypts and decrypts streams through Crypto.cryptStream with per-item keys, meaning a key plus
 * an IV. Encryption uses the given ItemKeys or new ones from ItemKeys.generate, writes the
 * encrypted input to the output, and returns those keys in encrypted string form. Decryption takes
 * that string back, restores the keys with ItemKeys.fromEncryptedString, and makes the same call
 * with the decrypt flag. The progress listener, total byte count and cancellation callback pass
 * unchanged to cryptStream.
 */
package unnamed

import com.cysavio.secureapp.data.crypt.CryptoException
import java.io.InputStream
import java.io.OutputStream

object CryptoStreams {

    /**
     * decrypt previously encrypted value
     */
    @JvmStatic
    @Throws(CryptoException::class)
    fun decryptStream(
        inputValue: InputStream,
        cryptedKey: String?,
        crypto: Crypto,
        outputValue: OutputStream,
        progressListener: ProgressListener<FileProgress>?,
        totalBytes: Long,
        cancelRequested: (() -> Boolean)?
    ) {
        // A null key string fails with IllegalStateException from error() before any input is
        // read.
        if (cryptedKey == null) {
            error("decryptValue, cryptedKey is null")
        }
        // decrypt key
        val decryptedKeys = ItemKeys.fromEncryptedString(cryptedKey, crypto)
        // decrypt
        crypto.cryptStream(
            inputValue,
            decryptedKeys.encryptionKey.value,
            decryptedKeys.iv.value,
            false,
            outputValue,
            progressListener,
            totalBytes,
            cancelRequested
        )
    }

    /**
     * The returned string must be stored with the output, because decryptStream needs it to
     * rebuild the key and IV.
     */
    @JvmStatic
    @Throws(CryptoException::class)
    fun encryptStreamWithKey(
        key: ItemKeys,
        inputValue: InputStream,
        crypto: Crypto,
        outputValue: OutputStream,
        progressListener: ProgressListener<FileProgress>?,
        totalBytes: Long,
        cancellationSignal: () -> Boolean
    ): String {
        // encryption
        crypto.cryptStream(
            inputValue,
            key.encryptionKey.value,
            key.iv.value,
            true,
            outputValue,
            progressListener,
            totalBytes,
            cancellationSignal
        )
        // The keys are turned into a string only after cryptStream returns, so a CryptoException
        // during encryption produces no key string.
        return key.toEncryptedString(crypto)
    }


    /**
     * Each call gets its own keys from ItemKeys.generate instead of reusing keys across streams.
     */
    @JvmStatic
    @Throws(CryptoException::class)
    fun encryptStream(
        inputValue: InputStream,
        crypto: Crypto,
        outputValue: OutputStream,
        progressListener: ProgressListener<FileProgress>?,
        totalBytes: Long,
        cancellationSignal: () -> Boolean
    ): String {
        // generate random key: key + iv
        val itemKeys = ItemKeys.generate()
        // encryption
        return encryptStreamWithKey(
            itemKeys,
            inputValue,
            crypto,
            outputValue,
            progressListener,
            totalBytes,
            cancellationSignal
        )
    }
}
