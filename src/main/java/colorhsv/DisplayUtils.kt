package colorhsv

import android.content.Context
import android.text.Editable
import android.util.DisplayMetrics
import app.logging.ErrorListener

/** Holds the crash reporters that caught errors are handed to, set up by the application at start. */
object DisplayUtils {
    @JvmStatic
    var crashReporters: ArrayList<ErrorListener>? = null

    /** The same list, under the name that error-reporting callers read it by. */
    @JvmStatic
    val errorListeners: ArrayList<ErrorListener>?
        get() = crashReporters

    /** The number as text for an input field. */
    @JvmStatic
    fun toEditable(value: Int): Editable = Editable.Factory.getInstance().newEditable(value.toString())

    @JvmStatic
    fun getOrientation(context: Context): Int = context.resources.configuration.orientation

    @JvmStatic
    fun getDisplayMetrics(context: Context): DisplayMetrics = context.resources.displayMetrics
}
