/*
 * Turns an ApplicationContextFunction into an untyped function whose work always runs on the main
 * thread. If the task is interrupted or fails, the error is rethrown as a RuntimeException.
 */
package app.listeners2

import android.os.Looper
import com.android.launcher3.MainThreadExecutor
import java.util.concurrent.ExecutionException

class MainThreadFunction(
    applicationContextFunction: ApplicationContextFunction,
) : (Any?) -> Any? {

    /**
     * The unchecked cast succeeds because generic types are erased. A non-Context argument only
     * fails later, when the wrapped function is invoked.
     */
    @Suppress("UNCHECKED_CAST")
    val function: (Any?) -> Any? = applicationContextFunction as (Any?) -> Any?

    // Runs the wrapped function on the main thread and waits for its result.
    override fun invoke(input: Any?): Any? {
        val sameThread = Looper.myLooper() == Looper.getMainLooper()
        // Calling directly on the main thread avoids blocking on get() while waiting for work
        // queued to that same thread, which could never run.
        if (sameThread) return function(input)

        return try {
            MainThreadExecutor().submit(MainThreadTask(function, input)).get()
        } catch (e: InterruptedException) {
            throw RuntimeException(e)
        } catch (e: ExecutionException) {
            throw RuntimeException(e)
        }
    }

}
