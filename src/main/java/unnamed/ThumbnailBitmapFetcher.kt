/*
 * Turns a ThumbnailModel's Base64 data into a Bitmap for Glide, synchronously inside loadData.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher

class ThumbnailBitmapFetcher(private val thumbnailModel: ThumbnailModel) : DataFetcher<Bitmap> {
    override fun getDataClass(): Class<Bitmap> {
        return Bitmap::class.java
    }

    /**
     * Null data skips decoding and delivers a null Bitmap. BitmapFactory likewise returns null for
     * bytes that aren't a supported image.
     */
    private fun decodeThumbnail(model: ThumbnailModel): Bitmap? {
        return model.data?.let {
            val thumbnailByteArray = Base64.decode(it, Base64.NO_WRAP)

            BitmapFactory.decodeByteArray(thumbnailByteArray, 0, thumbnailByteArray.size)
        }
    }

    override fun cancel() {
    }

    override fun getDataSource(): DataSource {
        return DataSource.LOCAL
    }

    override fun cleanup() {
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Bitmap>) {
        callback.onDataReady(decodeThumbnail(thumbnailModel))
    }
}
