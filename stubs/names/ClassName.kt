// Stand-in for the Kotlin compiler's fully qualified class name (FqNameUnsafe/FqName), under the short name
// that weather/icons/WeatherIcons.kt uses.
package names

data class ClassName(val name: String) {
    /** The safe form of this name: the same dotted name. */
    fun asClassName(): ClassName = this
}
