package com.android.weather.domain.models

/**
 * Coordinates to fetch the weather for; [refresh] asks to bypass the HTTP cache.
 */
data class WeatherQueryParam(
    val latitude: Double,
    val longitude: Double,
    val refresh: Boolean = false,
)
