/*
 * Bundles current, daily, hourly and air pollution data; any of the four may be null.
 */
package com.android.weather.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CompleteForecastResponse(
    val current: CurrentWeatherData?,
    val daily: DailyWeatherData?,
    val hourly: HourlyWeatherData?,
    val airQualityResponse: AirPollutionResponse?,
)
