/*
 * Shows a mixed list of header rows and currency rows in a RecyclerView, with updates diffed by
 * ListAdapter. getItemViewType maps each item class to a view type, onCreateViewHolder builds the
 * matching holder, and onBindViewHolder fills it. A currency row is bound as selected when its
 * code equals selectedCurrency, and taps go to onItemClickListener.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class CurrencyListAdapter(
        private val selectedCurrency: String?,
        private val onItemClickListener: (Currency) -> Unit
) : ListAdapter<CurrencyListItem, RecyclerView.ViewHolder>(ItemDiffCallback<CurrencyListItem>()) {

    /**
     * Any view type other than the two constants throws, so a new item class needs a constant here
     * and a branch in getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        VIEW_TYPE_HEADER -> HeaderViewHolder(parent)
        VIEW_TYPE_CURRENCY -> CurrencyViewHolder(parent, onItemClickListener)
        else -> throw IllegalStateException("unexpected view type$viewType")
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is CurrencyItem -> VIEW_TYPE_CURRENCY
            is HeaderItem -> VIEW_TYPE_HEADER
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = when (holder) {
        is CurrencyViewHolder -> getItem(position).let {
            // The cast holds only because getItemViewType gives CurrencyItem positions the
            // currency view type; any other item here would throw ClassCastException.
            it as CurrencyItem
            holder.bind(it.currency, it.currency.code == selectedCurrency)
        }
        is HeaderViewHolder -> holder.setTitle()
        else -> {
        }
    }

    fun submitCurrencies(currencies: List<CurrencyListItem>) {
        // ListAdapter computes the diff against the current list off the main thread and then
        // applies it.
        submitList(currencies)
    }

    companion object {
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_CURRENCY = 2
    }
}
