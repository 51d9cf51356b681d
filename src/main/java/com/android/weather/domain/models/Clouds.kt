package com.android.weather.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Cloudiness of the weather data location.
 *
 * @property all Percentage of cloudiness
 * */
@Keep
@JsonClass(generateAdapter = true)
data class Clouds(
    @Json(name = "all")
    val all: Int,
)
