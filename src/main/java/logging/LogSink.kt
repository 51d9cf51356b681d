package logging

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.SupervisorJob

/**
 * The one shared log sink, and the helpers its users reach through it: a fresh supervisor job for
 * each coroutine scope (so one failed child does not cancel the others) and the mapping of an
 * event name to its short form.
 */
class LogSink {
    companion object {
        /** Created once, under a lock on LogSink's class (see PerfLogger). */
        @JvmField
        var instance: LogSink? = null

        val context: CoroutineContext
            get() = SupervisorJob()

        @JvmStatic
        fun context(): CoroutineContext = SupervisorJob()

        @JvmStatic
        fun newContext(): CoroutineContext = SupervisorJob()

        @JvmStatic
        fun newJob(): CoroutineContext = SupervisorJob()

        @JvmStatic
        fun scopeContext(): CoroutineContext = SupervisorJob()

        /** The name in [to] at the place of [name] in [from], or null when [from] lacks it. */
        @JvmStatic
        fun mapName(name: String, from: Array<String>, to: Array<String>): String? {
            val size = minOf(from.size, to.size)
            for (i in 0 until size) {
                if (from[i] == name) return to[i]
            }
            return null
        }
    }
}
