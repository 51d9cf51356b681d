/*
 * Top-level log helpers: logDebug takes a tag, logWarning always uses TAG.
 */
package logging

import android.util.Log

private const val TAG = "Launcher"

fun logDebug(tag: String, message: String) {
    Log.d(tag, message)
}

fun logWarning(message: String) {
    Log.w(TAG, message)
}
