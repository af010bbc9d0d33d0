/*
 * Registers a loader that gives Glide Bitmaps for Barcode models. prepend places it ahead of
 * loaders already registered for those types.
 */
package unnamed

import android.graphics.Bitmap
import com.bumptech.glide.Registry

open class GlideRegistrar {

    companion object {
        fun register(registry: Registry) {
            registry
                    .prepend(
                            Barcode::class.java,
                            Bitmap::class.java,
                            BitmapLoaderFactory()
                    )
        }
    }
}
