// Stand-in for the Kotlin compiler's class descriptor, under the short name that weather/icons/WeatherIcons.kt
// uses: a class known by its name, in the built-ins that hold it.
package model

import names.ClassName

data class ClassInfo(val name: ClassName)
