/*
 * Holds a Long under the JSON name "time"; it is 0 unless set.
 */
package com.android.weather.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ServerTimeInfo(
  @Json(name = "time")
  val timeMillis: Long = 0,
)
