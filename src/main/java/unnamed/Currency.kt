package unnamed

/**
 * This is a data class, so equality compares both code and name.
 */
data class Currency(
    val code: String,
    val name: String
)

/**
 * The name the currency picker gives Currency.
 */
typealias CurrencyModel = Currency
