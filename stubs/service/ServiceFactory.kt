// Stand-in for a service-loader factory pair (a default service, and a fallback once one is current),
// under the short names that weather/icons/WeatherIcons.kt uses.
package service

interface ServiceFactory

open class DefaultService : ServiceFactory {
    init { current = this }

    companion object {
        /** The service made last, if any. */
        @JvmStatic
        var current: ServiceFactory? = null
    }
}
