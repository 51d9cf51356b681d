/*
 * Holds a saved location with coordinates, an optional address and flags, and gives every property
 * a default so that partial JSON can still build one.
 */
package com.android.weather.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LastLocation(
    var isCurrentLocation: Boolean = false,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var address: String? = null,
    var isDefault: Boolean = false,
    var countryCode: String = ""
) {
    /**
     * True only when both coordinates are nonzero, so the default 0.0 pair counts as empty.
     */
    fun isNotEmpty(): Boolean {
        return latitude != 0.0 && longitude != 0.0
    }
}
