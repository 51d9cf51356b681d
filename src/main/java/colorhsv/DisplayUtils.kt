package colorhsv

import app.logging.ErrorListener

/** Holds the crash reporters that caught errors are handed to, set up by the application at start. */
object DisplayUtils {
    @JvmStatic
    var crashReporters: ArrayList<ErrorListener>? = null

    /** The same list, under the name that error-reporting callers read it by. */
    @JvmStatic
    val errorListeners: ArrayList<ErrorListener>?
        get() = crashReporters
}
