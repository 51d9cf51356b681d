// Stand-in for the yayandroid LocationManager library (not served): the callbacks of a request.
package com.yayandroid.locationmanager.listener

import android.location.Location
import android.os.Bundle

interface LocationListener {
    fun onProcessTypeChanged(processType: Int)
    fun onLocationChanged(location: Location)
    fun onLocationFailed(failType: Int)
    fun onPermissionGranted(alreadyHadPermission: Boolean)
    fun onProviderEnabled(provider: String)
    fun onProviderDisabled(provider: String)
    fun onStatusChanged(provider: String, status: Int, extras: Bundle)
}
