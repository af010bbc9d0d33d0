/*
 * Shows photos and folders in a RecyclerView, choosing a view holder by item type and marking each
 * bound item as selected when it is in selectedFiles. Holders stay in viewHolders from a full bind
 * until they detach, so setSelectionMode can update every tracked one with animation.
 * refreshPhotoAt and refreshFolderAt post payload tags that send the row to the payload bind,
 * which updates it without a full rebind.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysavio.secureapp.ui.photos.list.adapter.folder.FolderViewHolder

class FileListAdapter(
    private val recyclerView: RecyclerView,
    private val selectedFiles: Set<FileItem>,
    private val photoClickListener: (position: Int, file: PhotoElement) -> Unit,
    private val photoLongClickListener: (position: Int, file: PhotoElement) -> Unit,
    private val photoMenuClickListener: (file: PhotoElement) -> Unit,
    private val folderClickListener: (position: Int, folder: FolderElement) -> Unit,
    private val folderLongClickListener: (position: Int, folder: FolderElement) -> Unit,
    private val folderMenuClickListener: (folder: FolderElement) -> Unit,
    private val showFolderItemMenu: Boolean = true,
) : BaseListAdapter<FileItem, BaseItemViewHolder>(
    recyclerView,
    ItemDiffCallback(
        DiffCalculator::areSameEntities,
        DiffCalculator::getDiffPayload
    )
) {
    /**
     * Only a full bind adds a holder and only detach removes it. A holder that is reattached, or
     * payload-bound without a full bind, is not in the set.
     */
    private val viewHolders = HashSet<BaseItemViewHolder>()

    override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int) {
        viewHolders += holder

        val item = getItem(position)
        // Set without animation on every full bind. The payload bind below leaves the selection
        // state untouched.
        holder.updateState(selectedFiles.contains(item), animated = false)
        when (holder) {
            is PhotoViewHolder -> {
                holder.bind(item as PhotoElement)
            }
            is FolderViewHolder -> {
                holder.bind(item as FolderElement)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list goes to the superclass. Any payload goes to the holder's partial
        // bind instead: for example, the tag from refreshPhotoAt(3) reaches bindWithPayloads for
        // row 3.
        if (payloads.isNotEmpty()) {
            val item = getItem(position)
            when (holder) {
                is PhotoViewHolder -> {
                    holder.bindWithPayloads(item as PhotoElement, payloads)
                }
                is FolderViewHolder -> {
                    holder.bindPayloads(item as FolderElement, payloads)
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        // These numbers must match getItemViewType, with 1 for PhotoElement and 2 for
        // FolderElement. Any other value throws.
        return when (viewType) {
            1 -> PhotoViewHolder(parent, photoClickListener, photoLongClickListener, photoMenuClickListener)
            2 -> FolderViewHolder(parent, folderClickListener, folderLongClickListener, folderMenuClickListener, showFolderItemMenu)
            else -> throw IllegalStateException("unexpected view type: $viewType")
        }
    }

    override fun onViewAttachedToWindow(holder: BaseItemViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.onAttachedToWindow()
    }

    override fun onViewDetachedFromWindow(holder: BaseItemViewHolder) {
        super.onViewDetachedFromWindow(holder)
        viewHolders -= holder
    }

    /**
     * Passes the one flag to the updateState of every tracked holder. The full bind makes the same
     * call with each item's own selection.
     */
    fun setSelectionMode(selectionMode: Boolean) {
        viewHolders.forEach { holder ->
            holder.updateState(selectionMode, animated = true)
        }
    }

    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is PhotoElement -> 1
            is FolderElement -> 2
            else -> throw IllegalStateException("unexpected view type at: $position")
        }

    fun refreshPhotoAt(position: Int) = notifyItemChanged(position, ChangePayload.Type.PHOTO_TAG)

    fun refreshFolderAt(position: Int) = notifyItemChanged(position, ChangePayload.Type.FOLDER_TAG)
}
