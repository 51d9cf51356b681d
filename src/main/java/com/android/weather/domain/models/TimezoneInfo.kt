/*
 * Holds the required non-null String read from the JSON key "timezone".
 */
package com.android.weather.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TimezoneInfo(
  @Json(name = "timezone")
  val timezone: String,
)
