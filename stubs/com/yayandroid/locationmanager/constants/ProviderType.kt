// Stand-in for the yayandroid LocationManager library (not served): the provider kinds.
package com.yayandroid.locationmanager.constants

object ProviderType {
    const val NONE = 0
    const val GOOGLE_PLAY_SERVICES = 1
    const val GPS = 2
    const val NETWORK = 3
    const val DEFAULT_PROVIDERS = 4
}
