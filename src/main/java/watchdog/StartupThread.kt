package watchdog

import android.os.Handler
import android.os.Looper

/**
 * Watches the main thread: every interval it posts a tick there and, when the tick has not run by
 * the next check, reports the main thread's stack to the listener as not responding.
 */
class StartupThread(private val intervalMillis: Long = 5000L) : Thread("startup-watchdog") {
    var listener: Listener? = null

    @Volatile
    private var tick = 0L
    @Volatile
    private var handled = 0L

    init {
        isDaemon = true
    }

    override fun run() {
        val mainHandler = Handler(Looper.getMainLooper())
        while (!isInterrupted) {
            val sent = ++tick
            mainHandler.post { handled = sent }
            try {
                sleep(intervalMillis)
            } catch (e: InterruptedException) {
                return
            }
            if (handled != sent) {
                val main = Looper.getMainLooper().thread
                val error = MainThreadBlocked(intervalMillis).apply { stackTrace = main.stackTrace }
                listener?.onAppNotResponding(error)
            }
        }
    }

    interface Listener {
        fun onAppNotResponding(error: Throwable)
    }

    class MainThreadBlocked(millis: Long) : RuntimeException("Main thread blocked for over $millis ms")
}
