/*
 * Gives Java callers Kotlin's null-or-empty check as a static method.
 */
package strings

/** String checks. */
object StringUtils {
    @JvmStatic
    fun isNullOrEmpty(text: String?): Boolean = text.isNullOrEmpty()
}
