package unnamed

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey

/**
 * Glide loader of the vault's encrypted images: a DrawableModel (file name and key) is decrypted
 * into a Drawable by EncryptedDrawableFetcher.
 */
class FileImageLoader(
    private val crypto: Crypto,
    private val fileDataSource: FileCache,
    private val fileDownloader: FileUploader
) : ModelLoader<DrawableModel, Drawable> {

    /**
     * The model (name and key) is the cache key.
     */
    override fun buildLoadData(model: DrawableModel, width: Int, height: Int, options: Options): ModelLoader.LoadData<Drawable> =
        ModelLoader.LoadData(ObjectKey(model), EncryptedDrawableFetcher(model, crypto, fileDataSource, fileDownloader))

    override fun handles(model: DrawableModel): Boolean = true
}
