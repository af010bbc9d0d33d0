/*
 * Lets Glide load a Barcode model as a Bitmap. Each load is keyed by the barcode itself and drawn
 * by a QrCodeBitmapFetcher at the requested width and height. Every barcode model is accepted.
 */
package unnamed

import android.graphics.Bitmap
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey

class BarcodeModelLoader : ModelLoader<Barcode, Bitmap> {

    override fun buildLoadData(
        barcode: Barcode, width: Int, height: Int, options: Options
    ): ModelLoader.LoadData<Bitmap> {
        return ModelLoader.LoadData(
            ObjectKey(barcode),
            QrCodeBitmapFetcher(barcode, width, height)
        )
    }

    override fun handles(model: Barcode): Boolean {
        return true
    }
}
