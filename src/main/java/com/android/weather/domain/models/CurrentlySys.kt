/*
 * Holds the sunrise and sunset times plus an optional country, which defaults to null when the key
 * is absent.
 */
package com.android.weather.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CurrentlySys(
  @Json(name = "country")  val country: String? = null,
  @Json(name = "sunrise")                    val sunrise: Long,
  @Json(name = "sunset")                    val sunset: Long,
)
