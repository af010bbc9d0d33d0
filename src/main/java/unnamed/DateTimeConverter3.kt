/*
 * Converts between epoch milliseconds and java.util.Date, and hands LocalDateTime parsing and
 * formatting, nullable values included, to DateTimeSerializer.
 */
package unnamed

import java.util.Date
import org.threeten.bp.LocalDateTime

class DateTimeConverter3 {

    /**
     * The value is milliseconds since the epoch; toMillis gives the same number back.
     */
    fun toDate(unixMillis: Long): Date {
        return Date(unixMillis)
    }

    fun parseDateTime(dateTimeStr: String?): LocalDateTime? {
        return DateTimeSerializer.parseDateTime(dateTimeStr)
    }

    fun formatDateTime(dateTime: LocalDateTime?): String? {
        return DateTimeSerializer.formatDateTime(dateTime)
    }

    fun toMillis(date: Date): Long {
        return date.time
    }

}
