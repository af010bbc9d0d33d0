package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.InputStream

class FileBitmapLoader : BaseModelLoader<CropImageSource, InputStream>() {

    override fun loadData(model: CropImageSource, priority: g13, callback: r70.a<in InputStream>) {
        val failureFile = ComponentRegistry.appComponent.fileStorage().getImagesDir()
        // The file is named by pickTime. If it is missing, FileInputStream throws before the
        // callback runs.
        val file = File(failureFile, model.pickTime.toString())
        callback.f(FileInputStream(file))
    }

    /**
     * The model itself is the cache key, so its equality decides cache hits.
     */
    override fun getCacheKey(model: CropImageSource): Any {
        return model
    }

}
