package app.di2

import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import weatherbackend.WeatherBackend

/** The graph's weather service, built from the client and base URL it is given, answers from the (local) weather backend. */
@RunWith(RobolectricTestRunner::class)
class WeatherServiceProviderTest {

    @Test
    fun theProvidedWeatherServiceFetchesTheCurrentWeather() = runBlocking {
        val backend = WeatherBackend().start()
        try {
            val service = WeatherServiceProvider(WeatherModule(), Provider { OkHttpClient() }, Provider { backend.baseUrl }).get()

            val current = service.getCurrentWeather("no-cache", mapOf("lat" to 40.7, "lon" to -74.0))

            assertEquals("New York", current.name)
        } finally {
            backend.stop()
        }
    }
}
