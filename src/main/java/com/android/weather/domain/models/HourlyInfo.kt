/*
 * One hourly forecast entry whose JSON keys map to Kotlin names through @Json. Clouds, dt and main
 * are required, the weather list defaults to empty, and the rest may be null.
 */
package com.android.weather.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class HourlyInfo(
    @Json(name = "clouds") val clouds: Clouds,
    @Json(name = "dt") val timeOfForecast: Long,
    @Json(name = "main") val main: HourlyMainData,
    @Json(name = "pop") val pop: Double?,
    @Json(name = "rain") val rain: Rain?,
    @Json(name = "sys") val sys: Sys?,
    @Json(name = "visibility") val visibility: Long?,
    @Json(name = "weather") val weatherList: List<Weather> = emptyList(),
    @Json(name = "wind") val wind: Wind?
)
