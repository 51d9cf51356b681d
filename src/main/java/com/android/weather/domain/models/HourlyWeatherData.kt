/*
 * Holds a parsed hourly forecast response: the city, the cnt and cod integers and the list of
 * hourly entries, with JSON keys renamed through @Json.
 */
package com.android.weather.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class HourlyWeatherData(
    @Json(name = "city") val city: City,
    @Json(name = "cnt") val count: Int,
    @Json(name = "cod") val cod: Int,
    @Json(name = "list") val dataList: List<HourlyInfo>,
)
