/*
 * Checks how ErrorParser turns a Throwable into a command carrying an ErrorType and a localized
 * message. Each test passes exceptions through assertParsed, which compares both parts against the
 * app's string resources. The cases are the types screens react to, billing errors, known failures
 * that stay COMMON but get their own text, failures nested inside wrapper exceptions, and unknown
 * failures. Unknown failures fall back to the general message and are written to the log.
 */
package unnamed

import android.app.Application
import com.cysavio.billing.core.models.exceptions.BillingConnectionException
import com.cysavio.billing.core.models.exceptions.NoProductsException
import com.cysavio.secureapp.data.models.exceptions.FileTooLargeException
import com.cysavio.secureapp.domain.models.exceptions.ElementNotFoundException
import com.cysavio.secureapp.domain.models.exceptions.FileNameNotValidException
import com.cysavio.secureapp.domain.models.exceptions.NoMemoryException
import com.cysavio.secureapp.domain.models.exceptions.UnsupportedImageFormatException
import com.cysavio.secureapp.remote.loader.RemoteContainerVersionException
import com.cysavio.secureapp.ui.sync.google.GoogleEmptyCredintialsException
import javax.crypto.BadPaddingException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorParserTest {

    private val context = RuntimeEnvironment.getApplication()
    private val parser = ErrorParser(context)

    /**
     * Uses error.toString() as the assertion message, so a failing case names its exception. The
     * expected text is resolved through the same context the parser was built with.
     */
    private fun assertParsed(error: Throwable, type: ErrorType, message: Int) {
        val command = parser.parse(error)
        assertEquals(error.toString(), type, command.type)
        assertEquals(error.toString(), context.getString(message), command.message)
    }

    @Test
    fun kindsTheScreensActOnGetTheirType() {
        assertParsed(ElementNotFoundException("gone"), ErrorType.NOT_FOUND, R.string.error_not_found)
        assertParsed(FileNameNotValidException(), ErrorType.VALIDATION, R.string.error_file_name_not_valid)
        assertParsed(BadPaddingException(), ErrorType.CRYPT_ERROR, R.string.error_crypt)
    }

    @Test
    fun storeFailuresAreBillingErrorsThatMayBeRetried() {
        assertParsed(BillingConnectionException(3), ErrorType.BILLING, R.string.error_billing_connection)
        assertParsed(NoProductsException(), ErrorType.BILLING, R.string.error_product_not_found)
    }

    @Test
    fun otherKnownFailuresKeepTheCommonTypeButSayWhatHappened() {
        assertParsed(NoMemoryException(), ErrorType.COMMON, R.string.error_no_memory)
        assertParsed(FileTooLargeException(), ErrorType.COMMON, R.string.error_file_too_large)
        assertParsed(UnsupportedImageFormatException(), ErrorType.COMMON, R.string.error_unsupported_image_format)
        assertParsed(RemoteContainerVersionException(), ErrorType.COMMON, R.string.error_container_version)
        assertParsed(GoogleEmptyCredintialsException(), ErrorType.COMMON, R.string.error_google_empty_credentials)
    }

    @Test
    fun aKnownFailureIsFoundInsideWrappers() {
        // There are two levels of wrapping here, so the parser has to follow the cause chain past
        // RuntimeException and IllegalStateException to reach the known exception.
        val wrapped = RuntimeException(IllegalStateException(ElementNotFoundException("gone")))
        assertParsed(wrapped, ErrorType.NOT_FOUND, R.string.error_not_found)
    }

    @Test
    fun anUnknownFailureGetsTheGeneralMessageAndIsLogged() {
        // The log is cleared first, so the check below sees only what this parse wrote.
        ShadowLog.clear()
        val error = IllegalStateException("boom")
        assertParsed(error, ErrorType.COMMON, R.string.errorMessage)
        // The logged entry must carry this very Throwable instance, compared by identity, under
        // the ErrorParser tag.
        assertTrue(ShadowLog.getLogsForTag("ErrorParser").any { it.throwable === error })
    }
}
