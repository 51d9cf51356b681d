/*
 * Wraps a plain function as a lifecycle Observer that calls it with each changed value, and
 * exposes that function as its delegate so equality and hashing follow it.
 */
package ch.android.launcher.search

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class SearchActivitySamObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    // Two observers wrapping the same function are equal
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    /**
     * Hashing the same delegate that equals compares keeps equal wrappers in the same hash bucket.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
