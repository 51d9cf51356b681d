// Stand-in for the Kotlin compiler's DescriptorUtils.getFqName, under the short name that
// weather/icons/WeatherIcons.kt uses.
package resolve

import model.ClassInfo
import names.ClassName

object ClassIds {
    fun nameOf(info: ClassInfo): ClassName = info.name
}
