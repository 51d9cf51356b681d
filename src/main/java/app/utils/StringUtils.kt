package app.utils

/** Text checks used by the "set as home" views. */
object StringUtils {
    /** Whether [text] is [expected], ignoring case (a null text matches nothing). */
    @JvmStatic
    fun textMatches(text: String?, expected: String): Boolean = text.equals(expected, ignoreCase = true)
}
