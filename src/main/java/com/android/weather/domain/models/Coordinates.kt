package com.android.weather.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Coordinates object contains the coordinates of the weather data location.
 *
 * @property latitude Latitude
 * @property longitude Longitude
 * */
@Keep
@JsonClass(generateAdapter = true)
data class Coordinates(
    @Json(name = "lat")
    val latitude: Double,
    @Json(name = "lon")
    val longitude: Double,
)
