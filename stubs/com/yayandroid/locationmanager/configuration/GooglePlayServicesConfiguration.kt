// Stand-in for the yayandroid LocationManager library (not served): the Play-services settings,
// kept as given; the stand-in locates through the platform providers, with the request's interval.
package com.yayandroid.locationmanager.configuration

import com.google.android.gms.location.LocationRequest

/**
 * Here askForGooglePlayServices, askForSettingsApi and failOnSettingsApiSuspended ignore their
 * argument, unlike the library, where they govern the Play-services and location-settings prompts.
 */
class GooglePlayServicesConfiguration private constructor(
    val locationRequest: LocationRequest?,
    val fallbackToDefault: Boolean,
    val ignoreLastKnowLocation: Boolean,
    val googlePlayServicesWaitPeriod: Long,
) {
    class Builder {
        private var locationRequest: LocationRequest? = null
        private var fallbackToDefault = true
        private var ignoreLastKnowLocation = false
        private var waitPeriod = 20_000L
        fun locationRequest(request: LocationRequest) = apply { locationRequest = request }
        fun fallbackToDefault(value: Boolean) = apply { fallbackToDefault = value }
        fun askForGooglePlayServices(value: Boolean) = this
        fun askForSettingsApi(value: Boolean) = this
        fun failOnSettingsApiSuspended(value: Boolean) = this
        fun ignoreLastKnowLocation(value: Boolean) = apply { ignoreLastKnowLocation = value }
        fun setWaitPeriod(milliseconds: Long) = apply { waitPeriod = milliseconds }
        fun build() = GooglePlayServicesConfiguration(locationRequest, fallbackToDefault, ignoreLastKnowLocation, waitPeriod)
    }
}
