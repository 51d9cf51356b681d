package app.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FirebaseCrashlyticsImpl : ErrorListener {
    val scope = CoroutineScope(Dispatchers.Default)
    /**
     * FirebaseCrashlytics.getInstance() is first called on the first log call, from inside a
     * coroutine, not when this class is constructed.
     */
    val lazyCrashlytics by lazy { FirebaseCrashlytics.getInstance() }

    override fun log(message: String) {
        scope.launch {
            // Queues the message with the crash reporter
            lazyCrashlytics.log(message)
        }
    }

    override fun logException(throwable: Throwable?) {
        scope.launch {
            val crashlytics = lazyCrashlytics
            // A null throwable is dropped without any report.
            if (throwable != null) {
                // Queues a non-fatal report for the current thread
                crashlytics.recordException(throwable)
            }
        }
    }
}
