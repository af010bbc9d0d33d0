package unnamed

import android.graphics.drawable.Drawable
import java.io.ByteArrayOutputStream
import java.io.InputStream

class EncryptedDrawableFetcher(
    private val fileData: FileData,
    private val crypto: Crypto,
    private val fileDataSource: FileCache,
    private val fileDownloader: FileUploader
) : r70<Drawable> {
    override fun b() {}
    override fun a(): Class<Drawable> = Drawable::class.java
    override fun e(): x70 = x70.LOCAL
    override fun cancel() {}

    /**
     * Decodes on the calling thread and passes the result to the callback; exceptions from
     * decoding propagate out of this call.
     */
    override fun c(priority: g13, callback: r70.a<in Drawable>) {
        val drawable = decodeDrawable()
        callback.f(drawable)
    }

    // Fetches the file once more when it cannot be opened locally
    private fun openStream(fileName: String): InputStream {
        return try {
            fileDataSource.openFileStream(fileName)
        } catch (e: Exception) {
            // If the second open also fails, its exception reaches the caller.
            fileDownloader.uploadFile(fileName)
            fileDataSource.openFileStream(fileName)
        }
    }

    fun decodeDrawable(): Drawable {
        val stream = openStream(FileNameUtils.toScfFileName(fileData.name))
        val outputStream = ByteArrayOutputStream()

        return outputStream.use {
            // The whole file is decrypted into memory before decoding, so memory use grows with
            // file size.
            CryptoStreams.decryptStream(stream, fileData.key, crypto, outputStream, null, 0L, null)
            val array = outputStream.toByteArray()
            fileDataSource.decodeDrawable(array)
        }
    }
}
