/*
 * Shows one currency's name and code in a row, highlights the background when the row is selected,
 * and reports the bound currency when the row is clicked.
 */
package unnamed

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat.getDrawable

class CurrencyViewHolder(parent: ViewGroup,
                         clickListener: (CurrencyModel) -> Unit) : BaseViewHolder(parent, R.layout.item_currency) {

  private val nameView: TextView = itemView.findViewById(R.id.tv_name)
  private val codeView: TextView = itemView.findViewById(R.id.tv_code)
  private var currency: CurrencyModel? = null

  fun bind(currencyModel: CurrencyModel, selected: Boolean) {
    currency = currencyModel
    nameView.setText(currency!!.name)
    codeView.setText(currency!!.code)
    itemView.background = getDrawable(context, if (selected) R.color.selected else android.R.color.transparent)
  }

  init {
    // The listener reads the field at click time, so it reports the currency from the latest bind.
    itemView.runAfterShortDelay {
      clickListener.invoke(currency!!)
    }
  }
}
