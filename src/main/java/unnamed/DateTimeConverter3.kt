package unnamed

import java.util.Date

/**
 * Text conversion is delegated to DateTimeSerializer, and null input goes straight to it.
 */
class DateTimeConverter3 {

    fun toDate(unixMillis: Long): Date {
        return Date(unixMillis)
    }

    fun parseDateTime(dateTimeStr: String?): wz1? {
        return DateTimeSerializer.parseDateTime(dateTimeStr)
    }

    fun formatDateTime(dateTime: wz1?): String? {
        return DateTimeSerializer.formatDateTime(dateTime)
    }

    fun toMillis(date: Date): Long {
        return date.time
    }

}
