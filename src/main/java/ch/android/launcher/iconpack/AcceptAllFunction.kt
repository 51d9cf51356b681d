/*
 * A string predicate that returns true for every input, whatever its value.
 */
package ch.android.launcher.iconpack

object AcceptAllFunction : (String) -> Boolean {
    override operator fun invoke(input: String): Boolean {
        return true
    }
}
