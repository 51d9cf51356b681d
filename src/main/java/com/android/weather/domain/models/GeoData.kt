/*
 * Wraps one required CurrentLocation, mapped to the JSON key geo.
 */
package com.android.weather.domain.models

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GeoData(
    @Json(name = "geo") val geo: CurrentLocation
)
