// Stand-in for the Kotlin compiler's KotlinBuiltIns, under the short name that weather/icons/WeatherIcons.kt
// uses: looks a built-in class up by name.
package builtins

import model.ClassInfo
import names.ClassName

class BuiltIns {
    private val classes = HashMap<ClassName, ClassInfo>()

    fun findClass(name: ClassName): ClassInfo = classes.getOrPut(name) { ClassInfo(name) }
}
