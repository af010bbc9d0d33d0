package unnamed

/**
 * The name the discount-card list presenter gives PasswordModel for password search results.
 */
typealias ProductItem = PasswordModel
