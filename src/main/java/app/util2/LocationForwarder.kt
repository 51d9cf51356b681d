/*
 * Relays results from the location library to the helper's callback. A new location becomes
 * onLocationFound and a failure becomes onLocationUnavailable, while the other events are ignored.
 */
package app.util2

import android.location.Location
import android.os.Bundle
import com.yayandroid.locationmanager.listener.LocationListener

/**
 * Forwards location results to the helper's listener
 */
class LocationForwarder(val helper: LocationHelper) : LocationListener {

    override fun onProcessTypeChanged(processType: Int) {
    }

    override fun onLocationChanged(location: Location) {
        location.toString()
        // The helper's listener is read at each event, so it can be set or cleared after creation.
        // With no listener set, the result is dropped.
        var listener = helper.listener
        if (listener != null) {
            listener.onLocationFound(location)
        }
    }

    override fun onLocationFailed(failType : Int) {
        var listener = helper.listener
        if (listener != null) {
            listener.onLocationUnavailable()
        }
    }

    override fun onPermissionGranted(alreadyHadPermission: Boolean) {
    }

    override fun onProviderEnabled(provider: String) {}

    override fun onProviderDisabled(provider: String) {
    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
    }

}
