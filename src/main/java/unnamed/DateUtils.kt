package unnamed

import org.threeten.bp.LocalDateTime
import org.threeten.bp.Period
import org.threeten.bp.temporal.ChronoUnit

/**
 * Date arithmetic the notification rules count with.
 */
object DateUtils {

    /**
     * The whole days from [start] to [end] (negative when [end] is earlier), as a Period whose
     * `days` holds them all.
     */
    @JvmStatic
    fun daysBetween(start: LocalDateTime, end: LocalDateTime): Period =
        Period.ofDays(ChronoUnit.DAYS.between(start, end).toInt())
}
