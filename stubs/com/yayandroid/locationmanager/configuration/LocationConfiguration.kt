// Stand-in for the yayandroid LocationManager library (not served): one request's configuration.
package com.yayandroid.locationmanager.configuration

class LocationConfiguration private constructor(
    val googlePlayServicesConfiguration: GooglePlayServicesConfiguration?,
    val defaultProviderConfiguration: DefaultProviderConfiguration,
) {
    class Builder {
        private var playServices: GooglePlayServicesConfiguration? = null
        private var defaultProviders: DefaultProviderConfiguration? = null
        fun useGooglePlayServices(configuration: GooglePlayServicesConfiguration) = apply { playServices = configuration }
        fun useDefaultProviders(configuration: DefaultProviderConfiguration) = apply { defaultProviders = configuration }
        fun build() = LocationConfiguration(playServices, defaultProviders ?: DefaultProviderConfiguration.Builder().build())
    }
}
