/*
 * Binds images, photo taps and barcode data to Android views. loadImage either shows a placeholder
 * or hands Glide a DrawableModel that pairs the URL with its key. setPhotoClickListener clears or
 * installs a tap handler that opens SimplePhotoViewActivity with a scene transition. createBarcode
 * turns a format name into a BarcodeFormat, with a fallback when the name is not known. The
 * top-level functions at the end only forward to the object.
 */
package unnamed

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cysavio.secureapp.ui.discount_card.file.SimplePhotoViewActivity
import com.google.zxing.BarcodeFormat

object ImageBindings {
    @JvmStatic
    fun loadImage(imageUrl: String?, imageKey: String, imageView: ImageView, placeholder: Int) {
        // A null URL never reaches Glide; the view shows the placeholder resource instead.
        if (imageUrl == null) {
            imageView.setImageResource(placeholder)
            return
        }
        // Disk caching is off, so Glide writes no loaded image to disk. The key travels with the
        // URL inside DrawableModel.
        Glide.with(imageView)
            .load(DrawableModel(imageUrl, imageKey))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(imageView)
    }

    /**
     * valueOf matches the exact enum constant name, so "QR_CODE" parses, while "qr_code" is logged
     * and falls back to CODE_128.
     */
    private fun parseBarcodeFormat(formatStr: String): BarcodeFormat {
        return try {
            BarcodeFormat.valueOf(formatStr)
        } catch (e: IllegalArgumentException) {
            Log.e(null, "unknown barcode format: $formatStr")
            BarcodeFormat.CODE_128
        }
    }

    @JvmStatic
    fun setPhotoClickListener(
        activity: Activity,
        photoView: View,
        imageUrl: String?,
        imageKey: String
    ) {
        // Clearing the listener means a view rebound without a URL no longer opens the viewer with
        // an earlier URL.
        if (imageUrl == null) {
            photoView.setOnClickListener(null)
        } else {
            photoView.setOnClickListener {
                // The tapped view is passed as the shared element under the transition name
                // "photoView".
                val makeSceneTransitionAnimation = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity,
                    photoView,
                    "photoView"
                )
                activity.startActivity(
                    SimplePhotoViewActivity.createIntent(
                        activity,
                        imageUrl,
                        imageKey
                    ), makeSceneTransitionAnimation.toBundle()
                )
            }
        }
    }

    /**
     * Same fallback as parseBarcodeFormat: an unrecognised format name yields a CODE_128
     * BarcodeData.
     */
    @JvmStatic
    fun createBarcode(number: String, format: String): BarcodeData {
        return BarcodeData(number, parseBarcodeFormat(format))
    }

    /**
     * The editor's name for setPhotoClickListener: a tap on the preview opens the photo full
     * screen.
     */
    @JvmStatic
    fun bindPreview(activity: Activity, photoView: View, imageUrl: String?, imageKey: String) =
        setPhotoClickListener(activity, photoView, imageUrl, imageKey)
}

/**
 * The forms the discount card screens call these bindings in.
 */
fun String.createBarcode(format: String): BarcodeData = ImageBindings.createBarcode(this, format)

/**
 * Top-level forms of the object's methods, each calling it with the same arguments.
 */
fun loadImage(imageUrl: String?, imageKey: String, imageView: ImageView, placeholder: Int) =
    ImageBindings.loadImage(imageUrl, imageKey, imageView, placeholder)

fun Activity.setPhotoClickListener(photoView: View, imageUrl: String?, imageKey: String) =
    ImageBindings.setPhotoClickListener(this, photoView, imageUrl, imageKey)
