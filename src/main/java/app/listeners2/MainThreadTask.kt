package app.listeners2

import java.util.concurrent.Callable

/** Applies the function to the input when called (on the thread that runs it). */
class MainThreadTask(val function: (Any?) -> Any?, val input: Any?) : Callable<Any?> {
    override fun call(): Any? = function(input)
}
