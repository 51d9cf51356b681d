/*
 * Holds four location strings that Moshi reads from and writes to the x-appengine-* JSON keys;
 * @Keep stops shrinking from renaming the class or its properties.
 */
package com.android.weather.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CurrentLocation(
    @Json(name = "x-appengine-city")
    val city: String,
    @Json(name = "x-appengine-citylatlong")
    val cityLatLong: String,
    @Json(name = "x-appengine-country")
    val country: String,
    @Json(name = "x-appengine-region")
    val region: String
)
