/*
 * Wraps the list of air pollution readings found under the JSON key list.
 */
package com.android.weather.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class AirPollutionResponse(
    @Json(name = "list") val list: List<AirPollutionData>
)
