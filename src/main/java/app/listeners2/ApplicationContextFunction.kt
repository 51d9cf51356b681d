/*
 * Wraps a Context function so that it is always called with the application context instead.
 */
package app.listeners2

import android.content.Context

class ApplicationContextFunction(
    val function: (Context) -> Any?,
) : (Context) -> Any? {

    override fun invoke(input: Context): Any? {
        return function(input.applicationContext)
    }
}
