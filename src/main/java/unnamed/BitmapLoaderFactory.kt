package unnamed

import android.graphics.Bitmap

/**
 * Factory for loading [Bitmap] resources from [BarcodeData] models.
 */
class BitmapLoaderFactory : LoaderFactory<BarcodeData, Bitmap> {
    /**
     * Each call builds a new BarcodeModelLoader; no loader is cached.
     */
    override fun createLoader(multiFactory: ModelFactory): ModelLoader<BarcodeData, Bitmap> {
        return BarcodeModelLoader()
    }

}
