package unnamed

import android.graphics.Bitmap

class BarcodeModelLoader : ImageLoader<BarcodeData, Bitmap> {

    override fun buildLoadData(
        barcode: BarcodeData, width: Int, height: Int, options: Options
    ): LoadData<Bitmap> {
        // The cache key comes from the barcode alone; width and height go only to the fetcher.
        return LoadData(
            ObjectKey(barcode),
            QrCodeBitmapFetcher(barcode, width, height)
        )
    }

    override fun handles(model: BarcodeData): Boolean {
        return true
    }
}
