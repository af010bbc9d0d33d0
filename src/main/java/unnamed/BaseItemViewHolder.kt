package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseItemViewHolder(parent: ViewGroup, itemViewLayoutResId: Int) :
        BaseViewHolder(parent, itemViewLayoutResId) {

    /**
     * Equals RecyclerView.NO_POSITION, the value for a holder with no adapter position.
     */
    protected val unsetPosition: Int
        get() = RecyclerView.NO_POSITION

    abstract fun updateState(isActive: Boolean, animated: Boolean)

    /**
     * Called when the row's view is attached to the window; does nothing by default.
     */
    open fun onAttachedToWindow() {}

    /**
     * Releases what the last bind started (e.g. subscriptions); does nothing by default.
     */
    open fun unbind() {}

}
