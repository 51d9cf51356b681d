/*
 * Fetches geo data from the geo service through retryWithDefaults and hands the response back
 * unchanged via an identity mapper.
 */
package app.weather.location

import com.android.weather.domain.models.GeoData
import com.app.retrofit.network.response.Either
import com.app.retrofit.network.response.IFailure
import weather.api.GeoService
import app.retry.retryWithDefaults
import repositories.GeoLocationRepository
import com.android.weather.domain.models.GeoRequest

class IpLocationRepository(private val api: GeoService) : GeoLocationRepository {
    override suspend fun fetchGeoData(geoRequest: GeoRequest): Either<IFailure, GeoData> {
        val call = suspend {
            // A forced refresh sends no-cache to bypass cached responses. Otherwise HTTP caches
            // may serve a response up to 1800 seconds old, or one that has gone stale within the
            // following 86400 seconds.
            if (geoRequest.forceRefresh) {
                api.fetchGeoCode("no-cache")
            } else {
                api.fetchGeoCode("public, max-age=1800, max-stale=86400")
            }
        }

        return retryWithDefaults(call, GeoDataIdentityMapper)
    }

    private object GeoDataIdentityMapper : (GeoData) -> GeoData {
        override fun invoke(geoData: GeoData): GeoData {
            return geoData
        }
    }
}
