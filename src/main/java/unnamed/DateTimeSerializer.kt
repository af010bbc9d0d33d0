/*
 * Converts LocalDateTime to and from text with millisecond precision; null input and, when
 * parsing, blank text map to null.
 */
package unnamed

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

object DateTimeSerializer {

    private val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS")

    fun formatDateTime(src: LocalDateTime?): String? {
        return src?.let { formatter.format(it) }
    }

    /**
     * Non-blank text that doesn't match the pattern throws DateTimeParseException.
     */
    fun parseDateTime(src: String?): LocalDateTime? {
        return if (src.isNullOrBlank())
            null
        else
            formatter.parse(src) { LocalDateTime.from(it) }
    }

}
