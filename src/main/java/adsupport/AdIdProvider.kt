package adsupport

import dependencies.AdIdDependency

/** Process-wide access to the advertising-id dependency that the application sets up at start. */
object AdIdProvider {
    @JvmStatic
    var dependency: AdIdDependency? = null
}
