/*
 * Waits one second, then asks for fine and coarse location permission unless it is already granted
 * or the stored denial count has reached two, and tracks each request made.
 */
package app.weather.home

import android.Manifest
import android.app.Activity
import androidx.core.app.ActivityCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import prefs.readPreference
import util.Logger

internal class LocationPermissionRequest(
    private val viewModel: HomeViewModel,
    private val activity: Activity,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000)
        val hasPermission =
            Logger.hasLocationPermission(viewModel.application)
        if (hasPermission) return
        // The count defaults to 0 when unset; 0 or 1 leads to a request, and 2 or more skips it.
        val deniedCount: Int = readPreference("location_permission_denied_count", 0)
        val maxDeniedCount = 2
        if (deniedCount < maxDeniedCount) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                100
            )
            viewModel.trackEvent("platform_weather_screen_location_permission_called")
        }
    }
}
