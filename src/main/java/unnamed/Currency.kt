package unnamed

/**
 * This is a data class, so equality compares both code and name.
 */
data class Currency(
    val code: String,
    val name: String
)
