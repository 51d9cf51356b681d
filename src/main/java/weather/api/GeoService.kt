package weather.api

import com.android.weather.domain.models.GeoData

import fn.f_2
import fn.i_2

interface GeoService {
    /**
     * The caller supplies the Cache-Control value on every call.
     */
    @f_2("GetCurrGeoCode")
    suspend fun fetchGeoCode(
        @i_2("Cache-Control") cacheControl: String
    ): GeoData
}
