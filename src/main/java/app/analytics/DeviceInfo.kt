/*
 * Writes screen and hardware facts into an analytics event, and formats epoch milliseconds as UTC
 * calendar dates. On API 30 and up, size comes from the current window metrics and density from
 * the app resources. Older releases read size from DisplayUtils and density from the default
 * display. Any exception while collecting is logged and swallowed, so the event keeps only the
 * params added before the failure.
 */
package app.analytics

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager
import app.core.DisplayUtils
import logging.Logger
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object DeviceInfo {

    fun addDeviceInfoInEvent(context: Context, event: AnalyticsEvent) {

        try {

            val displayMetrics: DisplayMetrics
            val width: Int
            val height: Int
            val pxRatio: Float
            val pxDensity: Int

            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

            // currentWindowMetrics exists only from API 30 (R), so older releases must take the
            // else branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // API 30
                width = windowManager.currentWindowMetrics.bounds.width()
                height = windowManager.currentWindowMetrics.bounds.height()
                pxRatio = context.resources.displayMetrics.density
                pxDensity = context.resources.displayMetrics.densityDpi

            } else {
                val sizeScreen = DisplayUtils.getScreenSize(context)
                width = sizeScreen.width
                height = sizeScreen.height

                displayMetrics = DisplayMetrics()

                windowManager.defaultDisplay.getMetrics(displayMetrics)
                pxRatio = displayMetrics.density
                pxDensity = displayMetrics.densityDpi
            }

            val mobilePpi = DisplayUtils.getScreenDiagonal(context)

            event.putParam(height, "s_height")
            event.putParam(width, "s_width")
            // Width and height are joined with an x; for example, 1080 and 2400 give "1080x2400".
            event.putParam("$width" + "x" + "$height", "screensize")
            event.putParam(pxDensity, "px_density")
            event.putParam(pxRatio, "px_ratio")
            // TextUtils.isEmpty is true for both null and empty, so either case falls back to
            // MANUFACTURER.
            val brand =
                    if (TextUtils.isEmpty(Build.BRAND))
                        Build.MANUFACTURER else Build.BRAND
            event.putParam(Build.MODEL, "model")
            event.putParam(brand, "brand")
            event.putParam("android", "os")
            event.putParam(mobilePpi, "mobile_ppi")

        } catch (e: Exception) {
            // The caller gets no error, and a failed cast of the window service lands here too.
            Logger.log(" exception in addDeviceInfoInEvent")
        }
    }

    /**
     * Formats epoch milliseconds as yyyy-MM-dd in UTC whatever the device zone is; for example, 0
     * and 86399999 both give 1970-01-01. Each call builds its own SimpleDateFormat, which is not
     * thread-safe.
     */
    @SuppressLint("SimpleDateFormat")
    fun formatUtcDate(l: Long): String {
        val utc = TimeZone.getTimeZone("UTC")
        val c = Calendar.getInstance(utc)
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        format.timeZone = utc
        // The calendar is set to UTC as well, so the formatter's calendar does not use the default
        // zone.
        format.calendar = c
        c.timeInMillis = l
        return format.format(c.time)
    }

}
