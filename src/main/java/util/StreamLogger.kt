/*
 * Writes stream debug lines to logcat under one tag, each prefixed by its source.
 */
package util

import android.util.Log

/** Debug log of the streams. */
object StreamLogger {
    private const val TAG = "Stream"

    fun isDebugEnabled(): Boolean = Log.isLoggable(TAG, Log.DEBUG)

    fun debug(source: String, format: String, vararg args: Any?) {
        // Uses String.format, so a format and arguments that don't match throw.
        Log.d(TAG, source + ": " + String.format(format, *args))
    }
}
