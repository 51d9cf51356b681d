package injection

import android.app.Application
import component.WeatherComponentImpl

/**
 * Builds the weather part's component, one per app scheme, kept for the life of the process.
 */
object WeatherFactories {
    private val components = HashMap<String, WeatherComponentImpl>()

    @JvmStatic
    fun createWeatherComponent(application: Application, scheme: String): WeatherComponentImpl? =
        synchronized(components) {
            components.getOrPut(scheme) { WeatherComponentImpl(application, scheme) }
        }
}
