// Stand-in for Firebase Crashlytics (not served): keeps the user id and custom keys in memory and
// writes log lines and recorded exceptions to the Android log; no report is uploaded.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    @Volatile
    var userId: String? = null
        private set
    val customKeys = LinkedHashMap<String, Any?>()

    fun setUserId(id: String) {
        userId = id
    }

    fun setCustomKey(key: String, value: Boolean) {
        synchronized(customKeys) { customKeys[key] = value }
    }

    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun recordException(throwable: Throwable) {
        Log.e(TAG, "non-fatal", throwable)
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private val sharedInstance by lazy { FirebaseCrashlytics() }

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = sharedInstance
    }
}
