// Stand-in for the yayandroid LocationManager library (not served): why a location request failed.
package com.yayandroid.locationmanager.constants

object FailType {
    const val UNKNOWN = -1
    const val PERMISSION_DENIED = 1
    const val TIMEOUT = 2
    const val NETWORK_NOT_AVAILABLE = 3
}
