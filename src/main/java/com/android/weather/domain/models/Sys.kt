/*
 * Reads the JSON field "pod" into dayOrNight, which must be a non-null String.
 */
package com.android.weather.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Sys(
    @Json(name = "pod")
    val dayOrNight: String
)
