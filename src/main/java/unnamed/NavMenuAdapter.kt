/*
 * Shows navigation menu entries in a RecyclerView through ListAdapter, which diffs each submitted
 * list with NavMenuItemDiffCallback and rebinds only the changed rows.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.cysavio.secureapp.ui.common.main.NavMenuItemViewHolder

class NavMenuAdapter(private val itemClickListener: (Int) -> Unit) :
        ListAdapter<MenuItemViewModel, NavMenuItemViewHolder>(NavMenuItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavMenuItemViewHolder {
        return NavMenuItemViewHolder(parent, itemClickListener)
    }

    override fun onBindViewHolder(holder: NavMenuItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class NavMenuItemDiffCallback : DiffUtil.ItemCallback<MenuItemViewModel>() {

        /**
         * Identity is the id alone, so a retitled entry with the same id is rebound in place
         * rather than removed and inserted.
         */
        override fun areItemsTheSame(oldItem: MenuItemViewModel, newItem: MenuItemViewModel) =
                oldItem.id == newItem.id

        /**
         * liveData is compared with ==, which means the same instance unless its type overrides
         * equals.
         */
        override fun areContentsTheSame(
                oldItem: MenuItemViewModel,
                newItem: MenuItemViewModel
        ): Boolean =
                oldItem.title == newItem.title
                        && oldItem.icon == newItem.icon
                        && oldItem.hasSwitch == newItem.hasSwitch
                        && oldItem.liveData == newItem.liveData
    }
}
