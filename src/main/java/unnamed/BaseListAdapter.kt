package unnamed

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * List adapter of the app's item lists: each new list is diffed against the shown one with the
 * given callback; a list that was scrolled to its top stays at the top, so rows added above show.
 */
abstract class BaseListAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    private val recyclerView: RecyclerView,
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, VH>(diffCallback) {

    /**
     * Shows items; a copy is taken, so later changes to the caller's list don't reach the adapter.
     */
    fun setItems(items: List<T>) {
        val wasAtTop = !recyclerView.canScrollVertically(-1)
        submitList(ArrayList(items)) {
            if (wasAtTop) {
                recyclerView.scrollToPosition(0)
            }
        }
    }

    /**
     * Moves a row (a drag step) in the shown list itself, so the next list is diffed against the
     * order on screen.
     */
    fun moveItem(from: Int, to: Int) {
        submitList(currentList.toMutableList().apply { add(to, removeAt(from)) })
    }

    /**
     * Rebinds the row at position in full, e.g. after its selection changed.
     */
    fun updateItemAt(position: Int) {
        notifyItemChanged(position)
    }
}

/** The vault search's name for the password rows' adapter. */
typealias PasswordListAdapter = PasswordAdapter
