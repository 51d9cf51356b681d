package app.weather.location

import app.json.JsonAdapterType
import app.json.ServiceCreator
import com.android.weather.domain.models.GeoRequest
import com.android.weather.domain.models.LastLocation
import com.app.retrofit.network.response.Either
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import mapper.toLastLocation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import weather.api.GeoService
import weatherbackend.WeatherBackend

/** Job 4 (no GPS): IP geolocation, saved as last_location, loaded back when the lookup fails. */
@RunWith(RobolectricTestRunner::class)
class LocationLookupTest {
    @Test
    fun ipLocationIsSavedAndServesWhenOffline() = runBlocking {
        app.datastore.getRepository().init(RuntimeEnvironment.getApplication())
        val backend = WeatherBackend().start()
        val geo = ServiceCreator(backend.baseUrl, GeoService::class.java, convertorType = JsonAdapterType.MOSHI).createService()
        val found = IpLocationRepository(geo).fetchGeoData(GeoRequest(true)) as Either.Success
        backend.stop()
        val location = found.successVal.geo.toLastLocation()
        assertEquals("US", location.countryCode)
        assertEquals(40.7128, location.latitude, 1e-6)
        val saved = AppLocationRepository()
        saved.save(location)
        // Offline now: the lookup fails, the saved location is used.
        assertTrue(IpLocationRepository(geo).fetchGeoData(GeoRequest(true)) is Either.Error)
        var loaded: LastLocation = LastLocation()
        repeat(50) { if (!loaded.isNotEmpty()) { delay(50); loaded = (saved.load() as Either.Success).successVal } }
        assertEquals(location, loaded)
    }
}
