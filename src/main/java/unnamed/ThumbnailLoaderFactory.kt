/*
 * Glide factory that returns a new BitmapModelLoader for ThumbnailModel requests; it ignores the
 * multi-loader factory and has nothing to release on teardown.
 */
package unnamed

import android.graphics.Bitmap
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

class ThumbnailLoaderFactory :
    ModelLoaderFactory<ThumbnailModel, Bitmap> {

    override fun build(unused: MultiModelLoaderFactory): ModelLoader<ThumbnailModel, Bitmap> {
        return BitmapModelLoader()
    }

    override fun teardown() {
    }
}
