package util

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The executor background work (such as opening a channel) runs on. */
object BackgroundExecutors {
    @JvmField
    val BACKGROUND: Executor = Executors.newSingleThreadExecutor()
}
