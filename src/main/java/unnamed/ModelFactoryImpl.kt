/*
 * Glide model-loader factory that turns DrawableModel values into Drawables. Each build call
 * creates a new FileImageLoader from the same injected Crypto, FileCache and FileUploader; the
 * MultiModelLoaderFactory argument is not used.
 */
package unnamed

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

class ModelFactoryImpl(
        private val crypto: Crypto,
        private val fileDataSource: FileCache,
        private val fileDownloader: FileUploader
) : ModelLoaderFactory<DrawableModel, Drawable> {

    override fun build(unused: MultiModelLoaderFactory): ModelLoader<DrawableModel, Drawable> = FileImageLoader(
            crypto = crypto,
            fileDataSource = fileDataSource,
            fileDownloader = fileDownloader
    )

    /**
     * Left empty because build hands out loaders and the factory opens nothing of its own.
     */
    override fun teardown() {
    }
}
