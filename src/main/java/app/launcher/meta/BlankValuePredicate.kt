/*
 * Reports null or an empty string as blank; whitespace-only strings are not.
 */
package app.launcher.meta

object BlankValuePredicate : (Any?) -> Boolean {
    override fun invoke(p1: Any?) = when(p1) {
        is String -> p1.isEmpty()
        else -> p1 == null
    }
}
