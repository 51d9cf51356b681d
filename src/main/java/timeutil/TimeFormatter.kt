package timeutil

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Formats a time in milliseconds since the epoch with a SimpleDateFormat pattern. */
object TimeFormatter {
    fun format(pattern: String, timeMillis: Long): String = SimpleDateFormat(pattern, Locale.US).format(Date(timeMillis))
}
