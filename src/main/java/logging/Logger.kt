/*
 * Static wrappers over android.util.Log that Java can call through @JvmStatic. Overloads differ by
 * priority (verbose, debug, info, error) and by tag. Overloads without a tag use DEFAULT_TAG, and
 * those given a method write "method: message". Several overloads produce the same output, for
 * example d, debug and log with three arguments.
 */
package logging

import android.util.Log

/** The app's log: each entry goes to the Android log under its tag, with the method named where given. */
object Logger {
    /**
     * Tag used by the overloads that take no tag.
     */
    private const val DEFAULT_TAG = "Launcher"

    @JvmStatic
    fun log(message: String) {
        Log.d(DEFAULT_TAG, message)
    }

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun log(tag: String, method: String, message: String) {
        Log.d(tag, "$method: $message")
    }

    /** level is one of android.util.Log's priorities (4 = INFO). */
    @JvmStatic
    fun log(tag: String, message: String, throwable: Throwable?, level: Int) {
        // A null throwable logs the bare message. Otherwise its stack trace is appended on a new
        // line, and the whole text is written in one println at the given priority.
        Log.println(level, tag, if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable))
    }

    @JvmStatic
    fun d(tag: String, method: String, message: String) {
        Log.d(tag, "$method: $message")
    }

    @JvmStatic
    fun debug(tag: String, method: String, message: String) {
        Log.d(tag, "$method: $message")
    }

    @JvmStatic
    fun trace(tag: String, method: String) {
        // Verbose priority; only the method name is written.
        Log.v(tag, method)
    }

    @JvmStatic
    fun logInfo(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun logMethod(tag: String, method: String, message: String) {
        Log.i(tag, "$method: $message")
    }

    @JvmStatic
    fun logError(tag: String, method: String, message: String) {
        Log.e(tag, "$method: $message")
    }

    @JvmStatic
    fun error(tag: String, method: String, message: String) {
        Log.e(tag, "$method: $message")
    }

    @JvmStatic
    fun logException(message: String) {
        Log.e(DEFAULT_TAG, message)
    }

    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun logError(message: String) {
        Log.e(DEFAULT_TAG, message)
    }

    @JvmStatic
    fun logError(tag: String, message: String) {
        Log.e(tag, message)
    }

    @JvmStatic
    fun logError(tag: String, message: String, throwable: Throwable) {
        // The throwable is passed to Log.e, which appends its stack trace to the entry.
        Log.e(tag, message, throwable)
    }
}
