/*
 * Returns keys present in both bundles whose values differ.
 */
package app.bundle

import android.os.Bundle

internal class ChangedBundleKeys(private val firstBundle: Bundle, private val secondBundle: Bundle) : () -> Iterable<String>? {
    override fun invoke(): Iterable<String>? {
        return firstBundle.keySet()
            .filter { secondBundle.containsKey(it) }
            .filter { firstBundle[it] != secondBundle[it] }
    }
}
