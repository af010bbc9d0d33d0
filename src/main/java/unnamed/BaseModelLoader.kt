package unnamed

import com.bumptech.glide.Priority
import com.bumptech.glide.Registry
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import java.io.Closeable
import java.lang.reflect.ParameterizedType

/**
 * Base for the app's Glide loaders of local data: a subclass says how to load a model and what
 * identifies it in the cache; the fetcher around it (data class, cleanup) is built here. The
 * subclass names its model and data types in its supertype, e.g.
 * `BaseModelLoader<CropImageSource, InputStream>()`.
 */
abstract class BaseModelLoader<Model : Any, Data : Any> : ModelLoader<Model, Data> {

    /**
     * Glide picks the decoders by this class, so it must be the exact data type.
     */
    @Suppress("UNCHECKED_CAST")
    private val dataClass: Class<Data> by lazy {
        val supertype = javaClass.genericSuperclass as ParameterizedType
        when (val type = supertype.actualTypeArguments[1]) {
            is Class<*> -> type as Class<Data>
            is ParameterizedType -> type.rawType as Class<Data>
            else -> throw IllegalStateException("$javaClass must name its data type in its supertype")
        }
    }

    /**
     * Runs on a Glide worker thread; the data goes to callback.onDataReady, a failure to
     * callback.onLoadFailed or out as an exception.
     */
    abstract fun loadData(model: Model, priority: Priority, callback: DataFetcher.DataCallback<in Data>)

    /**
     * Equal keys share Glide's cache entries.
     */
    abstract fun getCacheKey(model: Model): Any

    override fun buildLoadData(model: Model, width: Int, height: Int, options: Options): ModelLoader.LoadData<Data> {
        return ModelLoader.LoadData(ObjectKey(getCacheKey(model)), Fetcher(model))
    }

    override fun handles(model: Model): Boolean = true

    private inner class Fetcher(private val model: Model) : DataFetcher<Data> {

        /**
         * What loadData delivered, closed in cleanup when it is a stream.
         */
        private var data: Data? = null

        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Data>) {
            try {
                this@BaseModelLoader.loadData(model, priority, object : DataFetcher.DataCallback<Data> {
                    override fun onDataReady(data: Data?) {
                        this@Fetcher.data = data
                        callback.onDataReady(data)
                    }

                    override fun onLoadFailed(e: Exception) {
                        callback.onLoadFailed(e)
                    }
                })
            } catch (e: Exception) {
                callback.onLoadFailed(e)
            }
        }

        override fun cleanup() {
            (data as? Closeable)?.close()
            data = null
        }

        /**
         * Loading is a single blocking call that cannot be stopped midway; cleanup releases what
         * it produced.
         */
        override fun cancel() = Unit

        override fun getDataClass(): Class<Data> = dataClass

        override fun getDataSource(): DataSource = DataSource.LOCAL
    }
}

/**
 * Makes Glide load modelClass into dataClass with loader (the same instance for every request).
 */
fun <Model : Any, Data : Any> registerModelLoader(
    registry: Registry,
    modelClass: Class<Model>,
    dataClass: Class<Data>,
    loader: ModelLoader<Model, Data>,
) {
    registry.prepend(modelClass, dataClass, object : ModelLoaderFactory<Model, Data> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<Model, Data> = loader

        override fun teardown() = Unit
    })
}
