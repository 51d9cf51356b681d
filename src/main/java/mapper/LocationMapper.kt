package mapper

import com.android.weather.domain.models.CurrentLocation
import com.android.weather.domain.models.LastLocation

/**
 * A found location (city, "lat,lon", country code) as the location to save: the current location,
 * its coordinates, the city as the address and the country code.
 */
fun CurrentLocation.toLastLocation(): LastLocation {
    val latLong = cityLatLong.split(",")
    return LastLocation(
        isCurrentLocation = true,
        latitude = latLong.getOrNull(0)?.trim()?.toDoubleOrNull() ?: 0.0,
        longitude = latLong.getOrNull(1)?.trim()?.toDoubleOrNull() ?: 0.0,
        address = city,
        countryCode = country
    )
}
