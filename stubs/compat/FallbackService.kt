// Stand-in for the fallback service of a service-loader factory, under the short name that
// weather/icons/WeatherIcons.kt uses.
package compat

import service.ServiceFactory

class FallbackService : ServiceFactory
