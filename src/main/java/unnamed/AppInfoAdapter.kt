/*
 * List adapter for BurglarInfo rows, diffed by ItemDiffCallback; each row gets a BurglarViewHolder
 * wired to the item-click and delete-click callbacks.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class AppInfoAdapter(
	recyclerView: RecyclerView,
	private val itemClickListener: (BurglarInfo, View) -> Unit,
	private val deleteClickListener: (BurglarInfo) -> Unit
) : BaseListAdapter<BurglarInfo, BurglarViewHolder>(
	recyclerView,
	ItemDiffCallback()
) {
	override fun onBindViewHolder(holder: BurglarViewHolder, position: Int) {
		// Binding only hands the current item to the holder, because the callbacks were fixed when
		// the holder was created.
		val appInfo = getItem(position)
		holder.bind(appInfo)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BurglarViewHolder {
		return BurglarViewHolder(parent, itemClickListener, deleteClickListener)
	}

}
