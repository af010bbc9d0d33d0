/*
 * Lists crop image sources as scan pages and passes corner changes, drag state and delete clicks
 * from each row to the callbacks given to the constructor.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

class ScanItemAdapter(private val onPointChangeListener: (Int, ImageCorners) -> Unit,
                      private val onContourDragListener: (Boolean) -> Unit,
                      private val onDeleteClickListener: (Int) -> Unit) : ListAdapter<CropImageSource, ScanItemViewHolder>(
        ItemDiffCallback(::hasChanges, ::changesOf)) {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScanItemViewHolder = ScanItemViewHolder(
          parent,
          onPointChangeListener,
          onContourDragListener,
          onDeleteClickListener
  )

  override fun onBindViewHolder(holder: ScanItemViewHolder, position: Int) {
    holder.bindImage(getItem(position))
  }

  override fun onBindViewHolder(holder: ScanItemViewHolder, position: Int, payloads: MutableList<Any>) {
    // RecyclerView passes an empty payload list when a full rebind is needed; otherwise only the
    // changes in the payloads are applied to the row.
    if (payloads.isEmpty()) {
      onBindViewHolder(holder, position)
    } else {
      holder.bindPayloads(getItem(position), payloads)
    }
  }
}

/** The name the scanned pages screen gives ScanItemAdapter. */
typealias ScannedImagesAdapter = ScanItemAdapter
