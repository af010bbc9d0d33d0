/*
 * Maps a throwable to an ErrorCommand holding an ErrorType and a localized message. parse() walks
 * the cause chain and asks parseKnown() about each link; parseKnown() picks a type and a string
 * resource by the throwable's class, and validationMessage() chooses the text for a
 * ValidationException. command() resolves the resource through the Context. Failures that no
 * branch matches are logged through handle() and get ErrorType.COMMON with the general message.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.cysavio.billing.core.models.exceptions.BillingConnectionException
import com.cysavio.secureapp.data.crypt.CryptoException
import com.cysavio.billing.core.models.exceptions.NoProductsException
import com.cysavio.billing.core.models.exceptions.ProductNotFoundException
import com.cysavio.secureapp.data.models.exceptions.FileTooLargeException
import com.cysavio.secureapp.domain.models.exceptions.ElementNotFoundException
import com.cysavio.secureapp.domain.models.exceptions.FileNameNotValidException
import com.cysavio.secureapp.domain.models.exceptions.NoMemoryException
import com.cysavio.secureapp.domain.models.exceptions.UnsupportedImageFormatException
import com.cysavio.secureapp.domain.models.exceptions.ValidationException
import com.cysavio.secureapp.remote.loader.RemoteContainerVersionException
import com.cysavio.secureapp.ui.sync.google.GoogleEmptyCredintialsException
import java.security.GeneralSecurityException

/**
 * Turns a failure into the ErrorCommand a screen shows, and logs the failures it doesn't know.
 */
class ErrorParser(private val context: Context) {

    /**
     * The first throwable of the cause chain that is a known failure gives the kind and the
     * message, so a failure wrapped by a stream or an executor reads the same. Anything else is
     * logged through handle and gets the general message.
     */
    fun parse(throwable: Throwable): ErrorCommand {
        // Holds the throwables already visited, so a cause chain that loops back on itself ends
        // instead of spinning; seen.add returns false on the repeat.
        val seen = HashSet<Throwable>()
        var current: Throwable? = throwable
        // Example: an exception that merely wraps an ElementNotFoundException is not matched
        // itself, so the loop moves to its cause and returns NOT_FOUND.
        while (current != null && seen.add(current)) {
            val command = parseKnown(current)
            if (command != null) {
                return command
            }
            current = current.cause
        }
        // Logs the outer throwable, not the last cause reached, so the log keeps the whole chain.
        handle(throwable)
        return command(ErrorType.COMMON, R.string.errorMessage)
    }

    /**
     * For failures nothing is shown for: they are only logged.
     */
    fun handle(throwable: Throwable) {
        Log.e(TAG, "Unexpected error", throwable)
    }

    /**
     * Branches are tried top to bottom and the first match wins, so a class that fits two branches
     * gets the upper one.
     */
    private fun parseKnown(throwable: Throwable): ErrorCommand? = when (throwable) {
        is ElementNotFoundException -> command(ErrorType.NOT_FOUND, R.string.error_not_found)
        is FileNameNotValidException -> command(ErrorType.VALIDATION, R.string.error_file_name_not_valid)
        is ValidationException -> command(ErrorType.VALIDATION, validationMessage(throwable.error))
        is GeneralSecurityException, is CryptoException -> command(ErrorType.CRYPT_ERROR, R.string.error_crypt)
        is BillingConnectionException -> command(ErrorType.BILLING, R.string.error_billing_connection)
        is NoProductsException, is ProductNotFoundException ->
            command(ErrorType.BILLING, R.string.error_product_not_found)
        is NoMemoryException -> command(ErrorType.COMMON, R.string.error_no_memory)
        is FileTooLargeException -> command(ErrorType.COMMON, R.string.error_file_too_large)
        is UnsupportedImageFormatException -> command(ErrorType.COMMON, R.string.error_unsupported_image_format)
        is RemoteContainerVersionException -> command(ErrorType.COMMON, R.string.error_container_version)
        is GoogleEmptyCredintialsException -> command(ErrorType.COMMON, R.string.error_google_empty_credentials)
        else -> null
    }

    /**
     * Used as an expression over the enum, so the when must cover every ValidationError; a new
     * constant will not compile until it is given a message.
     */
    private fun validationMessage(error: ValidationError): Int = when (error) {
        ValidationError.EMPTY_TITLE -> R.string.error_empty_title
        ValidationError.INVALID_CVV_LENGTH -> R.string.error_invalid_cvv_length
        ValidationError.INVALID_CARD_NUMBER_LENGTH -> R.string.error_invalid_card_number_length
        ValidationError.NOT_ENOUGH_SYMBOLS -> R.string.error_not_enough_symbols
        ValidationError.SPACES_IN_PASSWORD -> R.string.error_spaces_in_password
    }

    /**
     * Resolves the text when parse() runs, from the resources of the given Context.
     */
    private fun command(type: ErrorType, message: Int) =
        ErrorCommand(type, context.getString(message))

    private companion object {
        const val TAG = "ErrorParser"
    }
}
