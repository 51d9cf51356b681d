/*
 * Declares a Retrofit call that fetches current geocode data, with a caller-set Cache-Control
 * header.
 */
package weather.api

import com.android.weather.domain.models.GeoData

import retrofit2.http.GET
import retrofit2.http.Header

interface GeoService {
    @GET("GetCurrGeoCode")
    suspend fun fetchGeoCode(
        @Header("Cache-Control") cacheControl: String
    ): GeoData
}
