/*
 * Glide model loader that opens the file in the app's external directory named after the source's
 * pickTime and passes a FileInputStream of it to the callback. The CropImageSource itself is the
 * cache key, so Glide caches by the model's equality.
 */
package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import com.bumptech.glide.Priority
import com.bumptech.glide.load.data.DataFetcher

class FileBitmapLoader : BaseModelLoader<CropImageSource, InputStream>() {

    override fun loadData(model: CropImageSource, priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        val failureFile = ComponentRegistry.getAppComponent().fileManager().getExternalDir()
        val file = File(failureFile, model.pickTime.toString())
        callback.onDataReady(FileInputStream(file))
    }

    override fun getCacheKey(model: CropImageSource): Any {
        return model
    }

}
