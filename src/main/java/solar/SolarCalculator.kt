package solar

import geo.GeoLocation
import zenith.SolarZenith
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin
import kotlin.math.tan

/**
 * Sunrise and sunset times for one location, by the Almanac for Computers' algorithm. Times are
 * hours of the local day in the given time zone (6.5 = 06:30), or null when the sun does not
 * cross the zenith that day.
 */
class SolarCalculator(private val location: GeoLocation, private val timeZone: TimeZone) {

    fun computeEventTime(zenith: SolarZenith, date: Calendar, isSunrise: Boolean): Double? {
        val lngHour = location.longitude / 15.0
        val t = date[Calendar.DAY_OF_YEAR] + ((if (isSunrise) 6.0 else 18.0) - lngHour) / 24.0
        val meanAnomaly = 0.9856 * t - 3.289
        val longitude = normalize(
            meanAnomaly + 1.916 * sin(rad(meanAnomaly)) + 0.020 * sin(rad(2 * meanAnomaly)) + 282.634, 360.0
        )
        var ascension = normalize(deg(atan(0.91764 * tan(rad(longitude)))), 360.0)
        ascension += floor(longitude / 90.0) * 90.0 - floor(ascension / 90.0) * 90.0
        ascension /= 15.0
        val sinDec = 0.39782 * sin(rad(longitude))
        val cosDec = cos(asin(sinDec))
        val cosHour = (cos(rad(zenith.degrees)) - sinDec * sin(rad(location.latitude))) /
            (cosDec * cos(rad(location.latitude)))
        if (cosHour > 1 || cosHour < -1) return null
        val hourAngle = (if (isSunrise) 360.0 - deg(acos(cosHour)) else deg(acos(cosHour))) / 15.0
        val localMeanTime = hourAngle + ascension - 0.06571 * t - 6.622
        val utc = normalize(localMeanTime - lngHour, 24.0)
        val offsetHours = timeZone.getOffset(date.timeInMillis) / 3_600_000.0
        return normalize(utc + offsetHours, 24.0)
    }

    companion object {
        /** The given day at the given hour of day, or null when there is no time. */
        @JvmStatic
        fun toLocalCalendar(time: Double?, date: Calendar): Calendar? {
            if (time == null) return null
            var hour = floor(time).toInt()
            var minute = Math.round((time - hour) * 60).toInt()
            if (minute == 60) {
                minute = 0
                hour += 1
            }
            val result = date.clone() as Calendar
            result[Calendar.HOUR_OF_DAY] = hour % 24
            result[Calendar.MINUTE] = minute
            result[Calendar.SECOND] = 0
            result[Calendar.MILLISECOND] = 0
            return result
        }

        private fun rad(degrees: Double) = Math.toRadians(degrees)
        private fun deg(radians: Double) = Math.toDegrees(radians)
        private fun normalize(value: Double, range: Double): Double {
            var v = value % range
            if (v < 0) v += range
            return v
        }
    }
}
