/*
 * Renders a barcode into a Bitmap for Glide. loadData encodes the Barcode's contents with ZXing at
 * the requested size, then paints each module of the resulting matrix in the content or background
 * color. Encoding runs synchronously inside loadData, and a WriterException reaches Glide through
 * onLoadFailed.
 */
package unnamed

import android.graphics.Bitmap
import com.google.zxing.WriterException
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix

class QrCodeBitmapFetcher(private val barcode: Barcode,
                          private val width: Int,
                          private val height: Int) : DataFetcher<Bitmap> {

    override fun getDataClass(): Class<Bitmap> {
        return Bitmap::class.java
    }

    override fun cleanup() {
    }

    private fun BitMatrix.toBitmap(contentColor: Int, backgroundColor: Int): Bitmap {
        val matrixWidth = getWidth()
        val height = getHeight()
        val pixels = IntArray(matrixWidth * height)

        // Pixels are stored row by row: in a 3-wide matrix, (x=1, y=2) lands at index 2*3+1 = 7,
        // which matches the stride given to setPixels.
        for (y in 0 until height) {
            val offset = y * matrixWidth

            for (x in 0 until matrixWidth) {
                val isContent = get(x, y)

                pixels[offset + x] = if (isContent) contentColor else backgroundColor
            }
        }

        return Bitmap.createBitmap(matrixWidth, height, Bitmap.Config.ARGB_8888).apply {
            setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, height)
        }
    }

    @Throws(WriterException::class)
    private fun encodeBarcode(barcode: Barcode, _width: Int, _height: Int): Bitmap? {
        // A zero dimension falls back to 1024, so a 0 by 300 request encodes at 1024 by 300.
        val width =
                if (_width == 0) {
                    1024
                } else {
                    _width
                }
        val height =
                if (_height == 0) {
                    1024
                } else {
                    _height
                }

        val bitMatrix = MultiFormatWriter().encode(barcode.contents, barcode.format, width, height, barcode.hints)

        return bitMatrix.toBitmap(barcode.contentColor, barcode.backgroundColor)
    }


    override fun cancel() {
    }

    override fun getDataSource(): DataSource {
        return DataSource.LOCAL
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Bitmap>) {
        try {
            callback.onDataReady(encodeBarcode(barcode, width, height))
        } catch (e: WriterException) {
            callback.onLoadFailed(e)
        }
    }
}
