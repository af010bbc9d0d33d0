package unnamed

import android.graphics.Bitmap

class ThumbnailLoaderFactory :
    ImageLoaderFactory<ThumbnailModel, Bitmap> {

    /**
     * The argument is ignored, and every call returns a new BitmapModelLoader.
     */
    override fun create(unused: ModelFactory): ImageLoader<ThumbnailModel, Bitmap> {
        return BitmapModelLoader()
    }
}
