package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import unnamed.DiffFields.DiffFieldTags

class PhotoViewHolder(parent: ViewGroup,
                      private val clickListener: (Int, Photo) -> Unit,
                      longClickListener: (Int, Photo) -> Unit,
                      menuClickListener: (Photo) -> Unit) : BaseItemViewHolder(parent, R.layout.photo_item) {

    private val viewBinding: PhotoItemBinding = PhotoItemBinding.bind(itemView)

    /**
     * Replaced on every bind and disposed in unbind, so a recycled holder stops getting the old
     * item's loading states.
     */
    private var photoSubscription: Disposable? = null
    private var selected: Boolean = false
    /**
     * Click handlers read this, so they must not fire before the first bind.
     */
    private lateinit var photoElement: Photo

    private var loadingState: FileTaskUiState = EmptyState

    private fun updateLoadingState(state: FileTaskUiState) {
        loadingState = state
        var text: String? = null
        @DrawableRes
        var icon: Int = 0

        // The video icon and placeholder both depend on loadingState, so they are refreshed after
        // it changes.
        updateVideoIcon(false)
        updateImage()

        // While content is unspecified or downloading, a click shows a "not ready" toast instead
        // of opening the photo, and long click is off.
        if (state == UnspecifiedContent || state is DownloadedState) {
            itemView.isLongClickable = false
            itemView.runAfterShortDelay {
                Toast.makeText(
                    context,
                    context.getString(R.string.photo_not_ready),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            itemView.isLongClickable = true
            itemView.isClickable = true
            viewBinding.ivDim.visibility = View.INVISIBLE
            itemView.runAfterShortDelay { clickListener(adapterPosition, photoElement) }
        }

        // EmptyState hides the overlay. Any other state shows an icon, plus a percentage during
        // upload or download.
        if (state == EmptyState) {
            viewBinding.stateContainer.visibility = View.GONE
        } else {
            viewBinding.stateContainer.visibility = View.VISIBLE

            if (state == UploadFailed) {
                icon = R.drawable.ic_upload_failed
            } else if (state == UnspecifiedContent) {
                icon = R.drawable.ic_download
            } else if (state is UploadedState) {
                icon = R.drawable.ic_upload
                text = "${state.loadingInfo.toPercent()}%"
            } else if (state is DownloadedState) {
                icon = R.drawable.ic_download
                text = "${state.loadingInfo.toPercent()}%"
            }

            viewBinding.tvPercent.visibility = if (text == null) View.GONE else View.VISIBLE
            viewBinding.tvPercent.text = text
            // An icon of 0 means no icon, so the view is hidden.
            viewBinding.ivState.visibility = if (icon == 0) View.GONE else View.VISIBLE
            viewBinding.ivState.setImageResource(icon)
        }
    }

    // Shows the format label without dots
    private fun updateLabel() {
        val labelText = photoElement.format

        if (labelText == null || labelText.isEmpty()) {
            viewBinding.tvLabel.visibility = View.GONE
        } else {
            viewBinding.tvLabel.visibility = View.VISIBLE
            viewBinding.tvLabel.text = labelText.filter { it != '.' }
        }
    }

    private fun updateAspectRatio() {
        updateVideoIcon(false)

        // The dimension ratio is width:height. A passport at "1:1.4" is 1.4 times as tall as it is
        // wide; an ID at "1:0.6" is wider than tall.
        val ratioRatio = when (photoElement.imageType) {
            DocumentType.PASSPORT -> "1.4"
            DocumentType.ID -> "0.6"
            else -> "1"
        }

        val params = viewBinding.ivPhoto.layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = "1:$ratioRatio"
        viewBinding.ivPhoto.layoutParams = params

        updateImage()

        photoElement.thumbnail?.let { thumbnail ->
            Glide.with(viewBinding.ivPhoto).load(ThumbnailModel(thumbnail)).diskCacheStrategy(DiskCacheStrategy.NONE).into(viewBinding.ivPhoto)
        }
    }

    private fun updateTitleVisibility() {
        if (photoElement.mediaType == MediaType.TEXT) {
            viewBinding.tvTitle.text = photoElement.title
            viewBinding.tvTitle.visibility = View.VISIBLE
        } else {
            viewBinding.tvTitle.visibility = View.GONE
        }
    }

    private fun updateImage() {
        // During any loading state, resource 0 clears the placeholder image.
        @DrawableRes val placeholderId = if (loadingState != EmptyState) {
            0
        } else if (photoElement.mediaType == MediaType.IMAGE) {
            R.drawable.ic_placeholder_image
        } else if (photoElement.mediaType == MediaType.TEXT) {
            R.drawable.ic_placeholder_image
        } else {
            R.drawable.ic_placeholder_video
        }

        viewBinding.ivPlaceholder.setImageResource(placeholderId)

        // INVISIBLE rather than GONE keeps the hidden view's size in the layout.
        if (photoElement.thumbnail == null) {
            viewBinding.ivPlaceholder.visibility = View.VISIBLE
            viewBinding.ivPhoto.visibility = View.INVISIBLE
        } else {
            viewBinding.ivPlaceholder.visibility = View.INVISIBLE
            viewBinding.ivPhoto.visibility = View.VISIBLE
        }
    }


    private fun updateVideoIcon(animated: Boolean) {
        val videoIcon = viewBinding.ivVideoIcon
        // isInitialized guards updateState calls that come before the first bind.
        val visibility = if (this::photoElement.isInitialized
                && photoElement.mediaType == MediaType.VIDEO
                && photoElement.thumbnail != null
                && !selected
                && loadingState == EmptyState
        ) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        videoIcon.setVisibilityAnimated(visibility, animated)
    }

    override fun updateState(selected: Boolean, animated: Boolean) {
        this.selected = selected
        updateVideoIcon(animated)

        viewBinding.ivMore.setVisibilityAnimated(if (selected) View.INVISIBLE else View.VISIBLE, animated)
        viewBinding.checkView.setVisibilityAnimated(if (selected) View.VISIBLE else View.INVISIBLE, animated)
    }

    /**
     * Listeners are set once per holder. They read photoElement when clicked, so they follow each
     * rebind.
     */
    init {
        itemView.runAfterShortDelay {
            clickListener(adapterPosition, photoElement)
        }

        itemView.runAfterAnimation {
            longClickListener(adapterPosition, photoElement)
        }

        viewBinding.ivMore.runAfterShortDelay { menuClickListener(photoElement) }

        viewBinding.ivDim.visibility = View.INVISIBLE
        viewBinding.stateContainer.visibility = View.GONE
    }

    override fun unbind() {
        photoSubscription?.dispose()
    }

    fun bind(photoElement: Photo) {
        this.photoElement = photoElement

        updateTitleVisibility()
        updateLabel()
        updateAspectRatio()

        // The previous subscription is disposed first so two items never update this holder.
        photoSubscription?.dispose()
        photoSubscription = ComponentRegistry.getAppComponent().containerStore()
                .observeFileTaskState(photoElement.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { v: FileTaskUiState ->
                    updateLoadingState(v)
                }
    }

    /**
     * Nested payload lists are handled recursively. A selection payload stops processing of the
     * rest of this list.
     */
    fun bindWithPayloads(photoElement: Photo, payloads: List<*>) {
        this.photoElement = photoElement

        for (payload in payloads) {
            if (payload is List<*>) {
                bindWithPayloads(photoElement, payload)
            }

            if (payload == DiffFieldTags.selected) {
                updateState(true, true)
                return
            }

            if (payload == DiffFieldTags.unselected) {
                updateState(false, true)
                return
            }

            if (payload == DiffFieldTags.title) {
                updateTitleVisibility()
            }

            if (payload == DiffFieldTags.label) {
                updateLabel()
            }
        }
    }
}

/**
 * Multiplying before dividing keeps integer precision: 30 of 120 gives 3000 / 120 = 25.
 */
private fun PhotoPair.toPercent(): Long {
    return loaded * 100 / total
}
