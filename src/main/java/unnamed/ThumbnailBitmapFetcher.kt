package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

class ThumbnailBitmapFetcher(private val thumbnailModel: ThumbnailModel) : r70<Bitmap> {
    override fun a(): Class<Bitmap> {
        return Bitmap::class.java
    }

    /**
     * Returns null when data is null or BitmapFactory cannot decode the bytes; malformed Base64
     * makes Base64.decode throw.
     */
    private fun decodeThumbnail(model: ThumbnailModel): Bitmap? {
        return model.data?.let {
            val thumbnailByteArray = Base64.decode(it, Base64.NO_WRAP)

            BitmapFactory.decodeByteArray(thumbnailByteArray, 0, thumbnailByteArray.size)
        }
    }

    override fun cancel() {
    }

    override fun e(): x70 {
        return x70.LOCAL
    }

    override fun b() {
    }

    override fun c(priority: g13, callback: r70.a<in Bitmap>) {
        callback.f(decodeThumbnail(thumbnailModel))
    }
}
