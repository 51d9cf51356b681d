/*
 * Holds a daily forecast response with its city, count, cod, daily entries and optional message,
 * plus a mutable staleResponse flag that sits outside the constructor and starts false.
 */
package com.android.weather.domain.models

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class DailyWeatherData(
    @Json(name = "city") val city: City,
    @Json(name = "cnt") val count: Int,
    @Json(name = "cod") val cod: String,
    @Json(name = "list") val list: List<DailyInfo>,
    @Json(name = "message") val message: Double?
) {
    var staleResponse: Boolean = false
}
