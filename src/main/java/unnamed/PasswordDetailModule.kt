package unnamed

/**
 * Holds the id of the password a detail or edit screen shows (null for a new password).
 */
class PasswordDetailModule(private val passwordId: String?)
