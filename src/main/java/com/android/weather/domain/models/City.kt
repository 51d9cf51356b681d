/*
 * Describes a city as the JSON source gives it: coordinates under coord, country, numeric id,
 * name, population and timezone, all required.
 */
package com.android.weather.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class City(
    @Json(name = "coord") val coordinates: Coordinates,
    @Json(name = "country") val country: String,
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "population") val population: Long,
    @Json(name = "timezone") val timezone: Int
)
