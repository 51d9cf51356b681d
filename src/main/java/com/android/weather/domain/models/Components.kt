package com.android.weather.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each component object contains a number - concentration of the corresponding component.
 *
 * @property co CO concentration
 * @property no NO concentration
 * @property no2 NO₂ concentration
 * @property o3 O₃ concentration
 * @property so2 SO₂ concentration
 * @property pm2_5 PM2.5 concentration
 * @property pm10 PM10 concentration
 * @property nh3 NH₃ concentration
 * */
@Keep
@JsonClass(generateAdapter = true)
data class Components(
    @Json(name = "co")
    val co: Float,
    @Json(name = "no")
    val no: Float?,
    @Json(name = "no2")
    val no2: Float,
    @Json(name = "o3")
    val o3: Float,
    @Json(name = "so2")
    val so2: Float,
    @Json(name = "pm2_5")
    val pm2_5: Float,
    @Json(name = "pm10")
    val pm10: Float,
    @Json(name = "nh3")
    val nh3: Float,
)
