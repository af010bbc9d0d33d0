package unnamed

/**
 * How the discount-card list is ordered; the meta record stores it as a DiscountCardOrderType.
 */
enum class OrderType {
    NAME_A_Z,
    CREATION_DATE_DESC,
    USE_TIME_DESC
}
