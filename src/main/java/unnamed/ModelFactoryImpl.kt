package unnamed

import android.graphics.drawable.Drawable

class ModelFactoryImpl(
        private val crypto: Crypto,
        private val fileDataSource: FileCache,
        private val fileDownloader: FileUploader
) : LoaderFactory<FileModel, Drawable> {

    /**
     * Each call returns a new FileImageLoader sharing the same crypto, cache and uploader, and
     * ignores its argument.
     */
    override fun build(unused: ModelFactory): ImageLoader<FileModel, Drawable> = FileImageLoader(
            crypto = crypto,
            fileDataSource = fileDataSource,
            fileDownloader = fileDownloader
    )
}
