/*
 * Declares the suspend reads of weather data for a location. Each returns an Either that carries
 * either an IFailure or the requested model, so callers branch on the outcome.
 */
package repository

import com.android.weather.domain.models.AirPollutionResponse
import com.android.weather.domain.models.CurrentWeatherData
import com.android.weather.domain.models.DailyWeatherData
import com.android.weather.domain.models.HourlyWeatherData
import com.android.weather.domain.models.TimezoneInfo
import com.android.weather.domain.models.WeatherQueryParam
import com.app.retrofit.network.response.Either
import com.app.retrofit.network.response.IFailure

/**
 * The weather data source: timezone, current, hourly, daily and air pollution for a location.
 */
interface WeatherDataSource {
    /**
     * Every call takes the same WeatherQueryParam, so one request object can be passed to all
     * five.
     */
    suspend fun getTimeZoneInfo(request: WeatherQueryParam): Either<IFailure, TimezoneInfo>
    suspend fun getHourlyWeatherInfo(request: WeatherQueryParam): Either<IFailure, HourlyWeatherData>
    suspend fun getAirPollutionData(request: WeatherQueryParam): Either<IFailure, AirPollutionResponse>
    suspend fun getCurrentWeatherInfo(request: WeatherQueryParam): Either<IFailure, CurrentWeatherData>
    suspend fun getDailyWeatherInfo(request: WeatherQueryParam): Either<IFailure, DailyWeatherData>
}
