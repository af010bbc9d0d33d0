/*
 * Glide data fetcher that reads an encrypted local file for a DrawableModel, downloading it once
 * if it cannot be opened. It decrypts the whole file into memory with the model's key and decodes
 * the bytes through FileCache, all synchronously inside loadData.
 */
package unnamed

import android.graphics.drawable.Drawable
import java.io.ByteArrayOutputStream
import java.io.InputStream
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher

class EncryptedDrawableFetcher(
    private val fileData: DrawableModel,
    private val crypto: Crypto,
    private val fileDataSource: FileCache,
    private val fileDownloader: FileUploader
) : DataFetcher<Drawable> {
    override fun cleanup() {}
    override fun getDataClass(): Class<Drawable> = Drawable::class.java
    override fun getDataSource(): DataSource = DataSource.LOCAL
    override fun cancel() {}

    /**
     * Exceptions from opening, decrypting or decoding propagate out of loadData, so onDataReady is
     * reached only on success.
     */
    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Drawable>) {
        val drawable = decodeDrawable()
        callback.onDataReady(drawable)
    }

    // Fetches the file once more when it cannot be opened locally
    private fun openStream(fileName: String): InputStream {
        return try {
            fileDataSource.openFileStream(fileName)
        } catch (e: Exception) {
            // If the open still fails after the download, that second exception is not caught and
            // propagates.
            fileDownloader.downloadFile(fileName)
            fileDataSource.openFileStream(fileName)
        }
    }

    fun decodeDrawable(): Drawable {
        val stream = openStream(FileNameUtils.toScfFileName(fileData.name))
        val outputStream = ByteArrayOutputStream()

        return outputStream.use {
            // The file is decrypted in full into the buffer before any decoding starts.
            CryptoStreams.decryptStream(stream, fileData.key, crypto, outputStream, null, 0L, null)
            val array = outputStream.toByteArray()
            fileDataSource.decodeDrawable(array)
        }
    }
}
