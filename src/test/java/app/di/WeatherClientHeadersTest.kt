/*
 * Starts a local WeatherBackend and points the weather.base_url property at it. It then builds the
 * weather component through WeatherFactories, makes one current-weather request, and inspects the
 * headers the backend recorded for that request.
 */
package app.di

import com.android.weather.domain.models.WeatherQueryParam
import com.app.retrofit.network.response.Either
import injection.WeatherFactories
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import weatherbackend.WeatherBackend

/** The weather part's requests go through HttpClientProvider's config, with HeaderInfoProvider's app headers. */
@RunWith(RobolectricTestRunner::class)
class WeatherClientHeadersTest {
    @Test
    fun theWeatherRequestCarriesTheAppHeaders() = runBlocking {
        val backend = WeatherBackend().start()
        try {
            System.setProperty("weather.base_url", backend.baseUrl)
            // Created after the property is set, so the component's client targets the local
            // backend.
            val repo = WeatherFactories.createWeatherComponent(RuntimeEnvironment.getApplication(), "headers-test")!!
                .weatherDataSource.get()

            assertTrue(repo.getCurrentWeatherInfo(WeatherQueryParam(40.7, -74.0, true)) is Either.Success<*>)

            // last() picks the most recent request, the one just made; an empty list here would
            // throw NoSuchElementException.
            val headers = backend.requestHeaders.last()
            assertEquals("calendarhome", headers["app_name"])
            // Expects the bare scheme word with no token after it.
            assertEquals("Bearer", headers["authorization"])
            assertTrue(headers.containsKey("network"))
        } finally {
            // Stops the backend even when the request or an assertion fails.
            backend.stop()
        }
    }
}
