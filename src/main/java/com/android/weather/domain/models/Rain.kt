package com.android.weather.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// Represents rain conditions from the "rain" object
@JsonClass(generateAdapter = true)
@Keep
data class Rain(
    // Rain amount for the last hour
    @Json(name = "1h") val inLastHour: Double
)
