/*
 * Adds a Glide extension that runs a callback with each loaded resource while leaving the
 * request's normal handling unchanged.
 */
package unnamed

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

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

            // Returning false lets Glide go on to set the resource on the target.
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<TranscodeType>,
            isFirstResource: Boolean
        ): Boolean {
            // Failures never reach the callback; false leaves Glide's own error handling in place.
            return false
        }
    })
}
