package weather.api

import bn.a0_2

import com.android.weather.domain.models.AirPollutionResponse
import com.android.weather.domain.models.CurrentWeatherData
import com.android.weather.domain.models.DailyWeatherData
import com.android.weather.domain.models.HourlyWeatherData
import com.android.weather.domain.models.TimezoneInfo

import fn.f_2
import fn.i_2
import fn.u_2

/**
 * Every call takes a caller-chosen Cache-Control value and a map of query values that may hold
 * nulls.
 */
interface WeatherApi {
    @f_2("currentWeather")
    suspend fun getCurrentWeather(
        @i_2("Cache-Control") cacheControl: String,
        @u_2 queryMap: MutableMap<String, Double?>
    ): CurrentWeatherData

    @f_2("hourlyForecast")
    suspend fun getHourlyForecast(
        @i_2("Cache-Control") cacheControl: String,
        @u_2 queryMap: MutableMap<String, Double?>
    ): HourlyWeatherData

    /**
     * Unlike the others, this returns a0_2 of a nullable DailyWeatherData, so callers must handle
     * a missing body.
     */
    @f_2("dailyForecast")
    suspend fun getDailyForecast(
        @i_2("Cache-Control") cacheControl: String,
        @u_2 queryMap: MutableMap<String, Double?>
    ): a0_2<DailyWeatherData?>

    @f_2("getAirPollution")
    suspend fun getAirPollution(
        @i_2("Cache-Control") cacheControl: String,
        @u_2 queryMap: MutableMap<String, Double?>
    ): AirPollutionResponse

    @f_2("weatherAdapter")
    suspend fun getTimezoneInfo(
        @i_2("Cache-Control") cacheControl: String,
        @u_2 queryMap: MutableMap<String, Double?>
    ): TimezoneInfo
}
