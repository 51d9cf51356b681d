/*
 * Returns the first bundle's keys that are missing from the second bundle.
 */
package app.bundle

import android.os.Bundle

internal class RemovedBundleKeys(private val firstBundle: Bundle, private val secondBundle: Bundle) : () -> Iterable<String?>? {
    override fun invoke(): Iterable<String?>? {
        return firstBundle.keySet().filter { !secondBundle.containsKey(it) }
    }
}
