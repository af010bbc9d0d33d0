package unnamed

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Formats a date for display with a pattern (e.g. "dd.MMM.yyyy H:mm") in the app's current locale.
 */
object DateFormatter {

    @JvmStatic
    fun format(context: Context, date: LocalDateTime?, pattern: String): String? =
        date?.format(DateTimeFormatter.ofPattern(pattern, locale(context)))

    /** A moment given in epoch milliseconds, shown in the device's time zone. */
    @JvmStatic
    fun format(context: Context, millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, locale(context)).format(Date(millis))

    private fun locale(context: Context) = context.resources.configuration.locales[0]
}
