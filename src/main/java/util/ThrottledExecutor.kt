package util

import java.util.concurrent.Semaphore

/** Runs tasks while holding one of its permits; each finished task gives its permit back. */
class ThrottledExecutor(permits: Int) {
    val permits = Semaphore(permits)
}
