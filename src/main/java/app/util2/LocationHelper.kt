/*
 * Holds the callback that location results are forwarded to, plus a forwarder built with this
 * helper so it can read that callback later.
 */
package app.util2

import android.app.Application
import android.location.Location
import com.yayandroid.locationmanager.LocationManager

/**
 * Helper class to retrieve user location
 */
class LocationHelper(context: Application) {
    val locationListener: LocationForwarder = LocationForwarder(this)
    var locationManager: LocationManager? = null
    var listener: LocationCallback? = null

    interface LocationCallback {
        fun onLocationUnavailable()
        fun onLocationFound(location: Location)
    }

    init {
        // Turns off the location library's logging whenever a helper is constructed.
        LocationManager.enableLog(false)
    }

    companion object {
        val flag = 0
    }
}
