// Stand-in for an obfuscated Firebase Performance singleton (its getInstance is e()) that app/di3/DependencyProvider
// provides; firebase-perf is not served.
package tb

class a_2 private constructor() {
    companion object {
        private val instance = a_2()

        @JvmStatic
        fun e(): a_2 = instance
    }
}
