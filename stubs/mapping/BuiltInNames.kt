// Stand-in for the Kotlin compiler's JavaToKotlinClassMap (mutable/read-only collection names and the
// Java-to-Kotlin class map), under the short name that weather/icons/WeatherIcons.kt uses.
package mapping

import names.ClassName

/**
 * Maps only the listed Java names; unlike the compiler's JavaToKotlinClassMap, wrappers such as
 * java.lang.Integer are absent, so mapToKotlin gives null for them.
 */
object BuiltInNames {
    private val collections = listOf("Iterable", "Iterator", "Collection", "List", "ListIterator", "Set", "Map", "Map.Entry")

    val mutableToReadOnly: Map<ClassName, ClassName> =
        collections.associate { ClassName("kotlin.collections.Mutable$it") to ClassName("kotlin.collections.$it") }

    private val javaToKotlin: Map<ClassName, ClassName> = mapOf(
        ClassName("java.lang.Object") to ClassName("kotlin.Any"),
        ClassName("java.lang.String") to ClassName("kotlin.String"),
        ClassName("java.lang.CharSequence") to ClassName("kotlin.CharSequence"),
        ClassName("java.lang.Throwable") to ClassName("kotlin.Throwable"),
        ClassName("java.lang.Number") to ClassName("kotlin.Number"),
        ClassName("java.lang.Comparable") to ClassName("kotlin.Comparable"),
        ClassName("java.lang.Enum") to ClassName("kotlin.Enum"),
        ClassName("java.lang.annotation.Annotation") to ClassName("kotlin.Annotation"),
    ) + collections.associate { ClassName("java.util.${if (it == "Iterable") "lang.Iterable" else it}") to ClassName("kotlin.collections.$it") }

    fun mapToKotlin(name: ClassName): ClassName? = javaToKotlin[name]
}
