/*
 * Shows FileProperty rows in a RecyclerView, where the base adapter is given name and value
 * accessors for diffing and each row binds one property to a PropertyViewHolder.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysavio.secureapp.ui.photos.properties.list.PropertyViewHolder

class PropertyAdapter(recyclerView: RecyclerView) :
    BaseListAdapter<FileProperty, PropertyViewHolder>(
        recyclerView,
        ItemDiffCallback<FileProperty>(FilePropertyAccessors::name, FilePropertyAccessors::value)
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PropertyViewHolder {
        // There is only one row type, so viewType is ignored.
        return PropertyViewHolder(parent)
    }

    override fun onBindViewHolder(holder: PropertyViewHolder, position: Int) {
        val property = getItem(position)
        holder.bindProperty(property)
    }
}
