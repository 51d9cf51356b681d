package app.listeners2

import java.util.concurrent.Callable

/** The function applied to its input, as a task for the main thread. */
class MainThreadTask(private val function: (Any?) -> Any?, private val input: Any?) : Callable<Any?> {
    override fun call(): Any? = function(input)
}
