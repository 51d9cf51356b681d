/*
 * Turns a last known latitude and longitude into a place name and country code wrapped in an
 * Either, for the LocationSource interface. reverseGeocode suspends until the platform Geocoder
 * answers for at most one address: through the listener on API 33 and later, or through the
 * blocking call below that. Both paths pass the addresses through addressToMap, which picks a
 * display name, and then buildLocationResult, which wraps it in GeoData or an error. Exceptions
 * and listener errors are returned as Either.Error with their message rather than thrown.
 */
package app.location

import android.app.Application
import android.location.Address
import android.location.Geocoder
import android.os.Build
import app.launcher.ui.logEvent
import com.android.weather.domain.models.CurrentLocation
import com.android.weather.domain.models.GeoData
import com.android.weather.domain.models.LastLocation
import com.app.retrofit.network.response.Either
import com.app.retrofit.network.response.ErrorModel
import com.app.retrofit.network.response.Failure
import com.app.retrofit.network.response.IFailure
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import location.LocationSource
import java.util.Locale

class ReverseGeocoder(private val application: Application) : LocationSource {
    override suspend fun reverseGeocode(location: LastLocation): Either<IFailure, GeoData> =
        suspendCoroutine { continuation ->
            try {
                val latitude = location.latitude
                val longitude = location.longitude
                val geocoder = Geocoder(application, Locale.getDefault())

                // API 33 is the first level with the listener overload of getFromLocation; below
                // it the deprecated call blocks the calling thread.
                if (Build.VERSION.SDK_INT >= 33) {
                    try {
                        geocoder.getFromLocation(
                            latitude,
                            longitude,
                            1,
                            object : Geocoder.GeocodeListener {
                                // Called after suspendCoroutine has returned, and resuming here
                                // wakes the suspended caller.
                                override fun onGeocode(addresses: MutableList<Address>) {
                                    try {
                                        val result = addressToMap(addresses)
                                        val resultLocation = buildLocationResult( result, latitude, longitude)
                                        resultLocation.toString()
                                        continuation.resume(resultLocation)
                                    } catch (e: Exception) {
                                        continuation.resume(
                                            Either.Error(
                                                Failure.Other(errorModel = ErrorModel(message = e.message))
                                            )
                                        )
                                    }
                                }

                                // Platform-reported failures become Either.Error carrying the
                                // geocoder's message, which may be null.
                                override fun onError(errorMessage: String?) {
                                    super.onError(errorMessage)
                                    continuation.resume(
                                        Either.Error(
                                            Failure.Other(errorModel = ErrorModel(message = errorMessage))
                                        )
                                    )
                                }
                            }
                        )
                    } catch (e: Exception) {
                        // Catches exceptions thrown synchronously by getFromLocation itself, such
                        // as an IllegalArgumentException for out-of-range coordinates.
                        continuation.resume(
                            Either.Error(Failure.Other(errorModel = ErrorModel(message = e.message)))
                        )
                    }
                } else {
                    try {
                        @Suppress("DEPRECATION")
                        val addresses = geocoder.getFromLocation(latitude, longitude, 1)
                        val result = addressToMap(addresses)
                        val resultLocation = buildLocationResult(result, latitude, longitude)
                        resultLocation.toString()
                        continuation.resume(resultLocation)
                    } catch (e: Exception) {
                        continuation.resume(
                            Either.Error(
                                Failure.Other(errorModel = ErrorModel(message = e.message))
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // Catches failures before either branch runs, such as building the Geocoder.
                continuation.resume(
                    Either.Error(
                        Failure.Other(errorModel = ErrorModel(message = e.message))
                    )
                )
            }
        }

    companion object {
        /**
         * Only the first address is used. The text prefers "subLocality, locality", falls back to
         * "adminArea, countryName" only when both are set, and then to "Current Location".
         * Example: an empty subLocality with locality Pune gives "Pune"; with both empty, Kerala
         * and India give "Kerala, India". Null or empty input yields an empty map, which
         * buildLocationResult turns into an error.
         */
        fun addressToMap(
            addresses: MutableList<Address>?,
        ): LinkedHashMap<String, String?> {
            if (addresses.isNullOrEmpty()) return LinkedHashMap()
            val address = addresses[0]
            var locationAddressText = ""
            if (!address.subLocality.isNullOrEmpty()) {
                locationAddressText += address.subLocality
            }
            if (!address.locality.isNullOrEmpty()) {
                if (locationAddressText.isNotEmpty()) locationAddressText += ", "
                locationAddressText += address.locality
            }
            if (locationAddressText.isEmpty()) {
                if (!address.adminArea.isNullOrEmpty() && !address.countryName.isNullOrEmpty()) {
                    locationAddressText = "${address.adminArea}, ${address.countryName}"
                }
            }
            if (locationAddressText.isEmpty()) locationAddressText = "Current Location"

            // A missing admin area or country name is reported through logEvent even when the text
            // did not need it.
            if (address.adminArea.isNullOrEmpty()){
                logEvent("geocode_admin_area_null_empty")
            }
            if (address.countryName.isNullOrEmpty()){
                logEvent("geocode_country_name_null_empty")
            }
            // A non-empty map always has both keys, but country_code may be null.
            return linkedMapOf<String, String?>(
                "location_address" to locationAddressText,
                "country_code" to address.countryCode
            )
        }

        fun buildLocationResult(
            addressMap: LinkedHashMap<String, String?>,
            latitude: Double,
            longitude: Double
        ):Either<IFailure, GeoData> {
           // An empty map means no address was found, so the result is an error with a default
           // ErrorModel.
           return if (addressMap.isEmpty()) {
                Either.Error(
                    Failure.Other(errorModel = ErrorModel())
                )
            } else {
                val locationStr = addressMap["location_address"] ?: ""
                val pinCode = ""
                val countryCode = addressMap["country_code"] ?: ""
                // The region is always empty, and cityLatLong joins the coordinates with a comma,
                // e.g. 12.9 and 77.6 give "12.9,77.6".
                val currentLocation = CurrentLocation(city = locationStr,
                    cityLatLong = "$latitude,$longitude",
                    country = countryCode, region = pinCode)
                GeoData( currentLocation)
                    .let { Either.Success(it) }
            }
        }
    }
}
