package location

import com.android.weather.domain.models.GeoData
import com.android.weather.domain.models.LastLocation
import com.app.retrofit.network.response.Either
import com.app.retrofit.network.response.IFailure

/**
 * Turns coordinates into a place (name, "lat,lon", country code).
 */
interface LocationSource {
    suspend fun reverseGeocode(location: LastLocation): Either<IFailure, GeoData>
}
