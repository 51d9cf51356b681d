/*
 * Forwards the stored geo request to the use case's repository and returns its untyped result.
 */
package app.location.usecase

import com.android.weather.domain.models.GeoRequest

class GetIpBaseLocationRun(private val useCase: GetIpBaseLocationUseCase, private val request: GeoRequest) {
    suspend fun run() : Any? {
        return useCase.geoLocationRepository.fetchGeoData(request)
    }

}
