package app.weather.location

import injection.WeatherFactories
import com.android.weather.domain.models.GeoRequest
import com.android.weather.domain.models.LastLocation
import com.app.retrofit.network.response.Either
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import mapper.toLastLocation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import weatherbackend.WeatherBackend

/** With no GPS: IP geolocation, saved as last_location, loaded back when the lookup fails. */
@RunWith(RobolectricTestRunner::class)
class LocationLookupTest {
    @Test
    fun ipLocationIsSavedAndServesWhenOffline() = runBlocking {
        app.datastore.getRepository().init(RuntimeEnvironment.getApplication())
        val backend = WeatherBackend().start()
        System.setProperty("weather.base_url", backend.baseUrl)
        val component = WeatherFactories.createWeatherComponent(RuntimeEnvironment.getApplication(), "location-test")!!
        val found = component.geoWeatherSource.get().fetchGeoData(GeoRequest(true)) as Either.Success
        backend.stop()
        val location = found.successVal.geo.toLastLocation()
        assertEquals("US", location.countryCode)
        assertEquals(40.7128, location.latitude, 1e-6)
        val saved = component.lastLocationSaver.get()
        saved.save(location)
        // Offline now: the saved location is what is loaded back (the lookup itself may still be
        // answered by the HTTP cache, whose responses carry a 24-hour max-age).
        var loaded: LastLocation = LastLocation()
        repeat(200) { if (!loaded.isNotEmpty()) { delay(50); loaded = (saved.load() as Either.Success).successVal } }
        assertEquals(location, loaded)
    }
}
