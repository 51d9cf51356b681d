package logging

import android.util.Log

/**
 * The app's debug log. Every call writes one line to the system log under the caller's tag; a
 * method name, when given, leads the message.
 */
object Logger {
    private const val TAG = "Launcher"

    @JvmStatic
    fun log(message: String?) {
        Log.d(TAG, message.toString())
    }

    @JvmStatic
    fun log(tag: String, message: String?) {
        Log.d(tag, message.toString())
    }

    @JvmStatic
    fun log(tag: String, method: String, message: String?) {
        Log.d(tag, "$method: $message")
    }

    /** [priority] is one of android.util.Log's levels, for example 4 for INFO. */
    @JvmStatic
    fun log(tag: String, method: String, message: String?, priority: Int) {
        Log.println(priority, tag, if (message == null) method else "$method: $message")
    }

    @JvmStatic
    fun logMethod(tag: String, method: String, message: String?) = log(tag, method, message)

    @JvmStatic
    fun d(tag: String, method: String, message: String?) = log(tag, method, message)

    @JvmStatic
    fun debug(tag: String, method: String, message: String?) = log(tag, method, message)

    @JvmStatic
    fun debug(tag: String, message: String?) = log(tag, message)

    @JvmStatic
    fun trace(tag: String, method: String) {
        Log.v(tag, method)
    }

    @JvmStatic
    fun logInfo(tag: String, message: String?) {
        Log.i(tag, message.toString())
    }

    @JvmStatic
    fun logError(message: String?) {
        Log.e(TAG, message.toString())
    }

    @JvmStatic
    fun logError(tag: String, message: String?) {
        Log.e(tag, message.toString())
    }

    @JvmStatic
    fun logError(tag: String, method: String, message: String?) {
        Log.e(tag, "$method: $message")
    }

    @JvmStatic
    fun logError(tag: String, message: String, throwable: Throwable) {
        Log.e(tag, message, throwable)
    }

    @JvmStatic
    fun error(tag: String, method: String, message: String?) = logError(tag, method, message)

    @JvmStatic
    fun logException(message: String?) {
        Log.e(TAG, message.toString())
    }
}

/** The same log under the other names the app's files import from this package. */
typealias AppLog = Logger
typealias DebugLog = Logger
typealias LogUtils = Logger

fun logDebug(tag: String, message: String?) = Logger.log(tag, message)

fun logWarning(message: String?) {
    Log.w("Launcher", message.toString())
}
