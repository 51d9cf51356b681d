package util

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The launcher's background thread for model work. */
object LauncherExecutors {
    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
}
