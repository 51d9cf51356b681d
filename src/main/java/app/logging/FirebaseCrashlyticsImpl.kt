package app.logging

import ba.f_2
import fa.g
import fa.r_2
import fa.s_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FirebaseCrashlyticsImpl : ErrorListener {
    val scope = CoroutineScope(Dispatchers.Default)
    /**
     * f_2.a() is first called on the first log call, from inside a coroutine, not when this class
     * is constructed.
     */
    val lazyCrashlytics by lazy { f_2.a() }

    override fun log(message: String) {
        scope.launch {
            // Queues the message with its time since the core was started
            val core = lazyCrashlytics.a
            // The time is read when the coroutine runs, not when log was called.
            val elapsed = System.currentTimeMillis() - core.d
            val controller = core.g
            controller.e_3.a(r_2(controller, elapsed, message))
        }
    }

    override fun logException(throwable: Throwable?) {
        scope.launch {
            val crashlytics = lazyCrashlytics
            // A null throwable is dropped without any report.
            if (throwable != null) {
                // Queues a non-fatal report for the current thread
                val controller = crashlytics.a.g
                val thread = Thread.currentThread()
                val currentTimeMillis = System.currentTimeMillis()
                controller.e_3.a(g(s_2(controller, currentTimeMillis, throwable, thread)))
            }
        }
    }
}
