package unnamed

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * attachToRoot is false because RecyclerView adds the view to the parent itself.
 */
open class BaseViewHolder(parent: ViewGroup, itemViewLayoutResId : Int) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(itemViewLayoutResId, parent, false)) {

    protected val context: Context
        get() = itemView.context

    protected val resources : Resources
        get() = context.resources

    /**
     * Does nothing by default; subclasses override it.
     */
    open fun bind() {}

}
