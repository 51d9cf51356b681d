/*
 * Runs the lookup through GetIpBaseLocationRun; params must be a GeoRequest, or the cast throws
 * ClassCastException.
 */
package app.location.usecase

import com.android.weather.domain.models.GeoRequest
import encoding.UseCaseLauncher
import repositories.GeoLocationRepository

/** Finds the location by IP address. */
class GetIpBaseLocationUseCase(val geoLocationRepository: GeoLocationRepository) : UseCaseLauncher() {
    override suspend fun execute(params: Any?): Any? = GetIpBaseLocationRun(this, params as GeoRequest).run()
}
