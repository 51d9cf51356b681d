/*
 * Tests installed Android applications against filters built from string arguments. Each subclass
 * reads one field of ApplicationInfo in matches, and the companion registry keeps name-to-factory
 * entries in insertion order.
 */
package app.filter

import android.content.pm.ApplicationInfo

sealed class AppFilter2 {

  abstract fun matches(info: ApplicationInfo): Boolean

  class FlagFilter(vararg args: String) : app.filter.AppFilter2() {

    override fun matches(info: ApplicationInfo): Boolean {
      return (info.flags and ApplicationInfo.FLAG_IS_GAME) != 0
    }
  }

  class CategoryFilter(vararg args: String) : app.filter.AppFilter2() {

    val category: Int

    init {
      // Zero or several arguments fail here with IllegalArgumentException. A single name outside
      // the nine listed, such as "Audio", fails in the else branch instead.
      require(args.size == 1) { "Expected exactly one argument" }
      category = when (args[0]) {
        "audio" -> ApplicationInfo.CATEGORY_AUDIO
        "game" -> ApplicationInfo.CATEGORY_GAME
        "image" -> ApplicationInfo.CATEGORY_IMAGE
        "maps" -> ApplicationInfo.CATEGORY_MAPS
        "news" -> ApplicationInfo.CATEGORY_NEWS
        "productivity" -> ApplicationInfo.CATEGORY_PRODUCTIVITY
        "social" -> ApplicationInfo.CATEGORY_SOCIAL
        "undefined" -> ApplicationInfo.CATEGORY_UNDEFINED
        "video" -> ApplicationInfo.CATEGORY_VIDEO
        else -> throw IllegalArgumentException(
            "Expected a known category, got '${args[0]}' instead")
      }
    }

    override fun matches(info: ApplicationInfo) = info.category == category

  }

  companion object {
    /**
     * This makes the registry a static field for Java callers.
     */
    @JvmField
    val registry = LinkedHashMap<String, (Array<out String>) -> app.filter.AppFilter2>()
  }

}
