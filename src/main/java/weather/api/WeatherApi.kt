/*
 * Declares the Retrofit endpoints for current, hourly, daily, air pollution and timezone data.
 * Every call takes a Cache-Control header value and a map of Double query parameters, so each
 * caller picks the caching and supplies the location values. Each suspend call throws on a failed
 * response, except getDailyForecast, whose Response wrapper carries the status instead.
 */
package weather.api

import retrofit2.Response

import com.android.weather.domain.models.AirPollutionResponse
import com.android.weather.domain.models.CurrentWeatherData
import com.android.weather.domain.models.DailyWeatherData
import com.android.weather.domain.models.HourlyWeatherData
import com.android.weather.domain.models.TimezoneInfo

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.QueryMap

interface WeatherApi {
    /**
     * Retrofit rejects a null value in a QueryMap with an IllegalArgumentException, so although
     * the type allows null, every entry needs a value.
     */
    @GET("currentWeather")
    suspend fun getCurrentWeather(
        @Header("Cache-Control") cacheControl: String,
        @QueryMap params: Map<String, Double?>
    ): CurrentWeatherData

    @GET("hourlyForecast")
    suspend fun getHourlyForecast(
        @Header("Cache-Control") cacheControl: String,
        @QueryMap params: Map<String, Double?>
    ): HourlyWeatherData

    /**
     * Unlike the others, this returns a Response of a nullable DailyWeatherData, so callers must handle
     * a missing body.
     */
    @GET("dailyForecast")
    suspend fun getDailyForecast(
        @Header("Cache-Control") cacheControl: String,
        @QueryMap params: Map<String, Double?>
    ): Response<DailyWeatherData?>

    @GET("getAirPollution")
    suspend fun getAirPollution(
        @Header("Cache-Control") cacheControl: String,
        @QueryMap params: Map<String, Double?>
    ): AirPollutionResponse

    @GET("weatherAdapter")
    suspend fun getTimezoneInfo(
        @Header("Cache-Control") cacheControl: String,
        @QueryMap params: Map<String, Double?>
    ): TimezoneInfo
}
