package repositories

import com.android.weather.domain.models.GeoData
import com.android.weather.domain.models.GeoRequest
import com.app.retrofit.network.response.Either
import com.app.retrofit.network.response.IFailure

/**
 * Where the device is, by its IP address.
 */
interface GeoLocationRepository {
    suspend fun fetchGeoData(geoRequest: GeoRequest): Either<IFailure, GeoData>
}
