package unnamed

import com.bumptech.glide.RequestBuilder
import unnamed.DataSource
import com.bumptech.glide.load.engine.GlideException
import unnamed.RequestListener
import unnamed.Target

/**
 * Calls listener on every successful load. Failures are not reported to it.
 */
fun <TranscodeType: Any> RequestBuilder<TranscodeType>.addResourceReadyListener(
    listener: (resource: TranscodeType) -> Unit
): RequestBuilder<TranscodeType> {
    return addListener(object : RequestListener<TranscodeType> {
        override fun onResourceReady(
            resource: TranscodeType,
            model: Any,
            target: Target<TranscodeType>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            listener(resource)

            // Returning false lets Glide still deliver the resource to the target.
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<TranscodeType>,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false keeps Glide's default failure handling.
            return false
        }
    })
}
