package common

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** One background thread for start-up work that must stay off the main thread. */
object BackgroundExecutor {
    @JvmStatic
    val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "background-init").apply { isDaemon = true }
    }
}
