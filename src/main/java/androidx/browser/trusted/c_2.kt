package androidx.browser.trusted

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger
import watchdog.StartupThread

/** Logs a blocked main thread that the start-up watchdog reports, and records it as a non-fatal. */
class c_2 : StartupThread.Listener {
    override fun onAppNotResponding(error: Throwable) {
        Logger.logError("StartupThread", "onAppNotResponding", error.message ?: "")
        FirebaseCrashlytics.getInstance().recordException(error)
    }
}
