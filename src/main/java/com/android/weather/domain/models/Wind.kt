package com.android.weather.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Wind of the weather data location (speed in the unit system the backend answers in).
 */
@Keep
data class Wind(
    @Json(name = "speed")
    val speed: Double,
    @Json(name = "deg")
    val deg: Double? = null,
)
