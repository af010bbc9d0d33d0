/*
 * Binds one scanned image in a list to a view where the user drags crop corners. Corner edits,
 * contour dragging and delete taps go to callbacks the holder is given. The position is read from
 * adapterPosition when each callback runs. bindImage loads the full-size bitmap with Glide and
 * then applies the stored corners, while bindPayloads only refreshes the corners.
 */
package unnamed

import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target

class ScanItemViewHolder(
    parent: ViewGroup,
    private val onPointChangeListener: (Int, ImageCorners) -> Unit,
    onContourDragListener: (Boolean) -> Unit,
    private val onDeleteClickListener: (Int) -> Unit,
) : BaseViewHolder(parent, R.layout.item_scan_image) {
    private val viewBinding = ItemScanImageBinding.bind(itemView)

    init {
        // The position comes from adapterPosition when the callback fires, not when the listener is set.
        viewBinding.ivScannedImage.setPointChangeListener { corners ->
            onPointChangeListener(adapterPosition, corners)
        }
        viewBinding.ivScannedImage.setContourDragListener { isDragging ->
            onContourDragListener(isDragging)
        }

        viewBinding.btnDelete.run {
            // The delete callback gets adapterPosition as read when the wrapped action runs.
            runAfterShortDelay {
                onDeleteClickListener(adapterPosition)
            }
        }
    }

    fun bindImage(imageSource: CropImageSource) {
        Glide.with(viewBinding.ivScannedImage)
            .asBitmap()
            .load(imageSource)
            .override(Target.SIZE_ORIGINAL)
            .addResourceReadyListener { resource ->
                viewBinding.ivScannedImage.setImageBitmap(resource)
                val imageCorners = imageSource.imageCorners
                // Corners are read once the bitmap is ready. They are applied through post, on a
                // later UI-thread pass after setImageBitmap.
                viewBinding.ivScannedImage.post {
                    applyImageCorners(
                        imageCorners
                    )
                }
            }
            .into(viewBinding.ivScannedImage)
    }

    fun bindPayloads(imageSource: CropImageSource, payloads: List<Any>) {
        for (payload in payloads) {
            // Only POINTS_CHANGED payloads act here. Null corners leave the view as it is, unlike
            // applyImageCorners, which resets the points.
            if (payload == DiffFields.DiffFieldTags.POINTS_CHANGED) {
                imageSource.imageCorners?.let {
                    viewBinding.ivScannedImage.setPoints(it)
                }
            }
        }
    }

    /**
     * Sets the stored corners when present; otherwise resets the view's points.
     */
    private fun applyImageCorners(imageCorners: ImageCorners?) {
        imageCorners?.let {
            viewBinding.ivScannedImage.setPoints(imageCorners)
        }
        imageCorners ?: viewBinding.ivScannedImage.resetPoints()
    }
}
