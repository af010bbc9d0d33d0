@file:JvmName("TimeFormatter")

package unnamed

import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Formats the time left of a countdown (the special offer's timer) as "HH:MM:SS"; the hours go
 * past 24 when they must, and a negative span reads 00:00:00. Java calls it TimeFormatter.format.
 */
@JvmName("format")
fun formatTimer(millis: Long): String {
    val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(millis.coerceAtLeast(0L))
    val hours = totalSeconds / 3600
    val minutes = totalSeconds % 3600 / 60
    val seconds = totalSeconds % 60
    return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
}
