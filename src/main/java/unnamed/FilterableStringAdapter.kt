/*
 * Dropdown adapter that filters a fixed string list by case-insensitive substring match.
 * performFiltering reads only allItems, and publishResults replaces the adapter's own working list
 * with the result. Because of that split, allItems stays intact from one filter pass to the next.
 */
package unnamed

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import java.util.Locale

/**
 * The superclass gets a copy of allItems, because clear() and addAll() in publishResults change
 * the adapter's list and must not touch the source list.
 */
class FilterableStringAdapter(context: Context, val allItems: List<String>) : ArrayAdapter<String>(context, android.R.layout.simple_dropdown_item_1line, ArrayList(allItems)) {

    private val filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val locale = Locale.getDefault()

            val filterResults = FilterResults()
            // A null or empty constraint restores every item.
            if (constraint.isNullOrEmpty()) {
                filterResults.values = allItems
                filterResults.count = allItems.size
            } else {
                val filterString = constraint.toString().toLowerCase(locale)
                val matchedItems = allItems.filter { it.toLowerCase(locale).contains(filterString)}.toMutableList()
                // A single match that equals the typed text is dropped. Typing "apple" when
                // "Apple" is the only match gives an empty list.
                if (matchedItems.size == 1 && matchedItems[0].equals(filterString, true)) {
                    matchedItems.remove(matchedItems[0])
                }
                filterResults.values = matchedItems
                filterResults.count = matchedItems.size
            }
            return filterResults
        }

        override fun publishResults(sequence: CharSequence?, results: FilterResults?) {
            clear()
            // A null or empty result leaves the adapter empty after clear(), and the dropdown is
            // still told to refresh.
            if (results != null && results.count > 0) {
                addAll(results.values as List<String>)
            }
            notifyDataSetChanged()
        }

        override fun convertResultToString(resultItem: Any): CharSequence {
            return resultItem as String
        }

    }

    override fun getFilter(): Filter = filter

}
