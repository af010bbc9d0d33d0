/*
 * List header row whose title falls back to the header_title string resource when setTitle is
 * called without an argument.
 */
package unnamed

import android.view.ViewGroup
import android.widget.TextView

class HeaderViewHolder(parent: ViewGroup) : BaseViewHolder(parent, LayoutIds.item_header) {

    private val titleView: TextView = itemView.findViewById(ViewIds.textHeaderTitle)

    fun setTitle(title: String = context.getString(StringIds.header_title)) {
        titleView.text = title
    }

}
