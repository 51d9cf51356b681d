// Stand-in for the Kotlin compiler's builtIns lookup of a class descriptor (DescriptorUtilsKt.getBuiltIns),
// under the short name that weather/icons/WeatherIcons.kt uses.
package lookup

import builtins.BuiltIns
import model.ClassInfo

object ClassMapper {
    private val builtIns = BuiltIns()

    fun builtInsOf(info: ClassInfo): BuiltIns = builtIns
}
