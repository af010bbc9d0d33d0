/*
 * Registers with Glide to turn Barcode models into Bitmaps.
 */
package unnamed

import android.graphics.Bitmap
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

/**
 * Factory for loading [Bitmap] resources from [Barcode] models.
 */
class BitmapLoaderFactory : ModelLoaderFactory<Barcode, Bitmap> {
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<Barcode, Bitmap> {
        // Each build returns a fresh BarcodeModelLoader and ignores the multi-model factory.
        return BarcodeModelLoader()
    }

    /**
     * Nothing to release, since the factory keeps no state.
     */
    override fun teardown() {
    }

}
