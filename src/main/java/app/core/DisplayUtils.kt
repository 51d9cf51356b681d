package app.core

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

object DisplayUtils {

    fun formatUtcTime(formatter: String?, timestamp: Long): String {
        val timeZoneUTC: TimeZone = TimeZone.getTimeZone("UTC")
        // It will be needed to set timeZoneUTC on formatter and also on calendar used to get
        // year, month, hour, etc., because otherwise they will be people's local.
        val calendarUTC: Calendar = Calendar.getInstance(timeZoneUTC)
        // Locale.ENGLISH keeps month and day names independent of the device locale.
        val formatterISO8601 = SimpleDateFormat(formatter, Locale.ENGLISH)
        formatterISO8601.timeZone = timeZoneUTC
        // Both the formatter and its calendar use UTC. With "yyyy-MM-dd HH:mm", timestamp 0 gives
        // "1970-01-01 00:00" on any device. A null pattern makes SimpleDateFormat throw.
        formatterISO8601.calendar = calendarUTC
        calendarUTC.timeInMillis = timestamp
        return formatterISO8601.format(calendarUTC.time)
    }

    /**
     * Returns the Size(width, height). displayMetrics can leave out system decoration
     * areas.
     */
    fun getScreenSize(context: Context): android.util.Size {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(displayMetrics)
        var screenWidth = displayMetrics.widthPixels
        var screenHeight = displayMetrics.heightPixels
        val display = wm.defaultDisplay
        // getRealSize is looked up by reflection. Any failure keeps the display-metrics size.
        try {
            val mGetRawH = Display::class.java.getMethod("getRealSize", Point::class.java)
            val point = Point()
            mGetRawH.invoke(display, point)
            screenWidth = point.x
            screenHeight = point.y
        } catch (e: Exception) {
            // Keep the size from the display metrics
        }
        return android.util.Size(screenWidth, screenHeight)
    }

    // Pixels per inch along the screen diagonal, rounded to one decimal
    fun getScreenDiagonal(context: Context): Double {

        try {
            var width: Int
            var height: Int

            // From API 30 the current window bounds are used, which can be smaller than the
            // screen.
            if (Build.VERSION.SDK_INT >= 30) {
                val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                width = wm.currentWindowMetrics.bounds.width()
                height = wm.currentWindowMetrics.bounds.height()
            } else {
                val scr = getScreenSize(context)
                width = scr.width
                height = scr.height
            }

            // Int divided by Float is float division, so nothing is truncated. For example, 1080
            // px at 400 xdpi is 2.7 in.
            val wi = (width / context.resources.displayMetrics.xdpi).toDouble()
            val hi = (height / context.resources.displayMetrics.ydpi).toDouble()

            val diagonalIn = sqrt(wi.pow(2.0) + hi.pow(2.0))
            val diagonalPx = sqrt(width.toDouble().pow(2.0) + height.toDouble().pow(2.0))

            // For 1080×1920 at 400 dpi, the diagonal is about 2202.9 px over 5.507 in, which gives
            // 400.0. Multiplying by 10, rounding and dividing by 10 keeps one decimal.
            return (diagonalPx / diagonalIn * 10).roundToInt() / 10.0

        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception, including roundToInt rejecting the NaN from a 0×0 size, gives 0.0.
            return 0.0
        }
    }

}
