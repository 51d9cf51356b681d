package locations

import com.android.weather.domain.models.LastLocation
import encoding.UseCaseLauncher
import location.LocationSource

/** Turns a device fix into a place by reverse geocoding. */
class GeoCoderLocationUseCase(val locationSource: LocationSource) : UseCaseLauncher() {
    override suspend fun execute(params: Any?): Any? = locationSource.reverseGeocode(params as LastLocation)
}
