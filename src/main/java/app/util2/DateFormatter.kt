/*
 * Formats a timestamp with a pattern in the default locale, using a named time zone or the device
 * default. Timestamps may be given in seconds or milliseconds.
 */
package app.util2

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateFormatter {

    companion object {
        val TAG: String = DateFormatter::class.java.simpleName
        fun toMillis(time: Long): Long {
            // Values under 10^12 are taken as seconds: 1_700_000_000 becomes 1_700_000_000_000,
            // while 1_700_000_000_000 is returned unchanged.
            return if (time < 1_000_000_000_000L) time * 1000 else time
        }

        fun formatDate(timeZoneStr: String?, pattern: String, time: Long): String {
            var tz: TimeZone? = null
            // Any exception from the zone lookup leaves tz null, so the device default is used
            // below.
            try {
                tz = getTimeZone(timeZoneStr)
            } catch (e: Exception) {
            }
            val millisCount: Long = toMillis(time)
            val sdf: DateFormat = SimpleDateFormat(pattern, Locale.getDefault())
            if (tz == null) {
                tz = getDefaultTimeZone()
            }
            sdf.timeZone = tz
            return sdf.format(Date(millisCount))
        }

        fun getDefaultTimeZone(): TimeZone {
            return TimeZone.getDefault()
        }

        fun getTimeZone(timeZoneStr: String?): TimeZone {
            return if ((timeZoneStr == null || timeZoneStr.length == 0)) {
                getDefaultTimeZone()
            } else {
                // TimeZone.getTimeZone returns GMT for an unknown ID rather than failing, so a
                // misspelled zone formats in GMT.
                TimeZone.getTimeZone(timeZoneStr)
            }
        }
    }

}
