package com.android.weather.domain.models

/**
 * Request for the IP geolocation; [forceRefresh] asks to bypass the HTTP cache.
 */
data class GeoRequest(
    val forceRefresh: Boolean = false,
)
