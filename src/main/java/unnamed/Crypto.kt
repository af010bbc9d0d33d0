package unnamed

import com.cysavio.secureapp.data.crypt.CryptoException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * The primitives every encrypted value, item key, file and container goes through: key
 * derivation from the master password, symmetric encryption of bytes and streams, MACs and the
 * text form of binary values.
 */
interface Crypto {

    /**
     * Derives 64 bytes from the password with PBKDF2-HMAC-SHA512 over the given salt and rounds.
     */
    @Throws(CryptoException::class)
    fun deriveKey(password: String, salt: ByteArray, rounds: Int): ByteArray

    /**
     * Encrypts (encrypt = true) or decrypts data with a 32-byte key and a 16-byte IV.
     */
    @Throws(CryptoException::class)
    fun crypt(data: ByteArray, key: ByteArray, iv: ByteArray, encrypt: Boolean): ByteArray

    /**
     * Streaming form of crypt: reads input to its end, writes the result to output and closes
     * input. Reports bytes read against totalBytes, and stops with CryptoException as soon as
     * cancelRequested answers true.
     */
    @Throws(CryptoException::class, IOException::class)
    fun cryptStream(
        input: InputStream,
        key: ByteArray,
        iv: ByteArray,
        encrypt: Boolean,
        output: OutputStream,
        progressListener: ProgressListener<FileProgress>?,
        totalBytes: Long,
        cancelRequested: (() -> Boolean)?
    )

    /**
     * MAC of data under a 32-byte MAC key.
     */
    @Throws(CryptoException::class)
    fun computeMac(data: ByteArray, macKey: ByteArray): ByteArray

    /**
     * Text form of binary data, read back by decodeFromString.
     */
    fun encodeToString(data: ByteArray): String

    @Throws(CryptoException::class)
    fun decodeFromString(value: String): ByteArray
}
