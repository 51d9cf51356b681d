// Stand-in for the yayandroid LocationManager library (not served), over Android's LocationManager:
// get() answers with a recent enough last known fix (unless told to ignore it), else asks the GPS
// provider for one update, then the network provider, each within its wait period; without the
// location permission, or when no provider answers, it reports onLocationFailed.
package com.yayandroid.locationmanager

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.yayandroid.locationmanager.configuration.LocationConfiguration
import com.yayandroid.locationmanager.constants.FailType
import com.yayandroid.locationmanager.constants.ProviderType
import com.yayandroid.locationmanager.listener.LocationListener
import android.location.LocationManager as PlatformLocationManager

/**
 * Locates only through the platform GPS and network providers, each tried in turn for its wait
 * period; unlike the library, which locates through Google Play Services when that configuration
 * is set, this stub reads that configuration only for its ignore-last-known flag. enableLog here
 * only stores a flag that nothing reads, unlike the library, where it turns on logging.
 */
class LocationManager private constructor(
    private val context: Context,
    private val activity: Activity?,
    private val configuration: LocationConfiguration,
    private val listener: LocationListener?,
) {
    private val handler = Handler(Looper.getMainLooper())

    class Builder(private val context: Context) {
        private var activity: Activity? = null
        private var configuration: LocationConfiguration? = null
        private var listener: LocationListener? = null
        fun activity(activity: Activity) = apply { this.activity = activity }
        fun configuration(configuration: LocationConfiguration) = apply { this.configuration = configuration }
        fun notify(listener: LocationListener) = apply { this.listener = listener }
        fun build() = LocationManager(context, activity, configuration ?: LocationConfiguration.Builder().build(), listener)
    }

    private fun hasPermission() =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    @SuppressLint("MissingPermission")
    fun get() {
        if (!hasPermission()) {
            listener?.onLocationFailed(FailType.PERMISSION_DENIED)
            return
        }
        listener?.onPermissionGranted(true)
        val platform = context.getSystemService(Context.LOCATION_SERVICE) as PlatformLocationManager
        val defaults = configuration.defaultProviderConfiguration
        val ignoreLast = configuration.googlePlayServicesConfiguration?.ignoreLastKnowLocation ?: false
        if (!ignoreLast) {
            val last = listOf(PlatformLocationManager.GPS_PROVIDER, PlatformLocationManager.NETWORK_PROVIDER)
                .mapNotNull { runCatching { platform.getLastKnownLocation(it) }.getOrNull() }
                .filter { System.currentTimeMillis() - it.time <= defaults.acceptableTimePeriod && it.accuracy <= defaults.acceptableAccuracy }
                .maxByOrNull { it.time }
            if (last != null) {
                listener?.onLocationChanged(last)
                return
            }
        }
        request(platform, listOf(
            PlatformLocationManager.GPS_PROVIDER to defaults.gpsWaitPeriod,
            PlatformLocationManager.NETWORK_PROVIDER to defaults.networkWaitPeriod,
        ))
    }

    @SuppressLint("MissingPermission")
    private fun request(platform: PlatformLocationManager, providers: List<Pair<String, Long>>) {
        val next = providers.firstOrNull { platform.isProviderEnabled(it.first) }
        if (next == null) {
            listener?.onLocationFailed(FailType.TIMEOUT)
            return
        }
        listener?.onProcessTypeChanged(if (next.first == PlatformLocationManager.GPS_PROVIDER) ProviderType.GPS else ProviderType.NETWORK)
        val rest = providers.drop(providers.indexOf(next) + 1)
        var done = false
        val updates = object : android.location.LocationListener {
            override fun onLocationChanged(location: Location) {
                if (done) return
                done = true
                platform.removeUpdates(this)
                listener?.onLocationChanged(location)
            }
            override fun onProviderEnabled(provider: String) { listener?.onProviderEnabled(provider) }
            override fun onProviderDisabled(provider: String) { listener?.onProviderDisabled(provider) }
            @Deprecated("platform callback")
            override fun onStatusChanged(provider: String, status: Int, extras: Bundle) { listener?.onStatusChanged(provider, status, extras) }
        }
        platform.requestLocationUpdates(next.first, configuration.defaultProviderConfiguration.requiredTimeInterval,
            configuration.defaultProviderConfiguration.requiredDistanceInterval.toFloat(), updates, Looper.getMainLooper())
        handler.postDelayed({
            if (!done) {
                done = true
                platform.removeUpdates(updates)
                request(platform, rest)
            }
        }, next.second)
    }

    companion object {
        private var logEnabled = false

        @JvmStatic
        fun enableLog(enable: Boolean) { logEnabled = enable }
    }
}
