package unnamed

import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats date with pattern (SimpleDateFormat, e.g. "dd.MM.yyyy") in the locale of the context's
 * configuration, in the device's time zone.
 */
fun formatDateTime(context: Context, date: Date, pattern: String): String {
    val locale = ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault()
    return SimpleDateFormat(pattern, locale).format(date)
}
