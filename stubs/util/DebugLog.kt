// Stand-in for Firestore's debug logger (library internals, not served).
package util

import android.util.Log

object DebugLog {
    @JvmStatic
    fun d(tag: String, format: String, vararg args: Any?) {
        Log.d(tag, String.format(format, *args))
    }
}
