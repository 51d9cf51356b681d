// Stand-in for Play services' phenotype flag registry and flag source, under the short names that
// weather/icons/WeatherIcons.kt uses.
package flags

interface FlagValueSource {
    fun get(): Any?
}

object FlagRegistry {
    /** The registered flag sources. */
    val all: MutableList<FlagValueSource> = mutableListOf()
}
