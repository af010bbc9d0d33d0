package unnamed

/**
 * A row of the currency picker: a currency, or the header that separates the recently used
 * currencies from the full list.
 */
sealed class CurrencyListItem

data class CurrencyItem(val currency: Currency) : CurrencyListItem()

/**
 * Every header is the same row, so a rebuilt list keeps it in place.
 */
class HeaderItem : CurrencyListItem() {

    override fun equals(other: Any?): Boolean = other is HeaderItem

    override fun hashCode(): Int = HeaderItem::class.hashCode()
}

/**
 * The name the currency picker presenter gives HeaderItem.
 */
typealias SeparatorItem = HeaderItem

/**
 * The names the currency picker's view contract gives its rows and its chosen currency.
 */
typealias FileListItem = CurrencyListItem

typealias FileDialogData = Currency
