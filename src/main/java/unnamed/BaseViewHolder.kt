/*
 * Base RecyclerView holder that inflates the given layout against the parent without attaching it,
 * since RecyclerView attaches item views itself. It gives subclasses the item view's context and
 * resources, and bind does nothing unless a subclass overrides it.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(parent: ViewGroup, itemViewLayoutResId : Int) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(itemViewLayoutResId, parent, false)) {

    protected val context: Context
        get() = itemView.context

    protected val resources : Resources
        get() = context.resources

    /**
     * The item's root view, the one the holder was created with.
     */
    val containerView: View
        get() = itemView

    open fun bind() {}

}
