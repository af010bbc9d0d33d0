package unnamed

/**
 * An error as the screens show it: its kind and the message for the user.
 */
class ErrorCommand(val type: ErrorType, val message: String) {

    override fun toString(): String = "ErrorCommand($type, $message)"
}
