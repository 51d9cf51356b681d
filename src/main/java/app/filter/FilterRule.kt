/*
 * Models filter rules as values: package, intent action, intent category, version, or a named rule
 * with arguments. NONE is one shared empty rule.
 */
package app.filter

sealed class FilterRule {

  data class Package(
    val filter: String
  ) : FilterRule()

  data class IntentAction(
    val action: String
  ) : FilterRule()

  data class IntentCategory(
    val category: String
  ) : FilterRule()

  data class Version(
    val version: Int
  ) : FilterRule()

  data class CodeRule(
    val rule: String,
    val args: Array<String>
  ) : FilterRule()

  class EmptyRule : FilterRule()

  companion object {
    @JvmField
    val NONE = EmptyRule()
  }

}
