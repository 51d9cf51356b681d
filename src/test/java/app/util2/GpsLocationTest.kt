/*
 * Builds a LocationHelper whose callback counts unavailable reports and keeps the found location.
 * It gives the helper a location manager with the default configuration that notifies the helper's
 * own listener. Without permission, get() reports unavailable once. After fine location is granted
 * and GPS is enabled, a simulated GPS fix must reach onLocationFound, and the unavailable count
 * stays at one.
 */
package app.util2

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager as PlatformLocationManager
import android.os.Looper
import com.yayandroid.locationmanager.LocationManager
import com.yayandroid.locationmanager.configuration.LocationConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** With GPS: a fix reaches the helper's callback; a denied permission reports no location. */
@RunWith(RobolectricTestRunner::class)
class GpsLocationTest {
    @Test
    fun gpsFixReachesTheCallbackAndDenialFails() {
        val app = RuntimeEnvironment.getApplication() as Application
        val helper = LocationHelper(app)
        var found: Location? = null
        var unavailable = 0
        helper.listener = object : LocationHelper.LocationCallback {
            override fun onLocationUnavailable() { unavailable++ }
            override fun onLocationFound(location: Location) { found = location }
        }
        helper.locationManager = LocationManager.Builder(app).configuration(LocationConfiguration.Builder().build())
            .notify(helper.locationListener).build()

        // No location permission is granted yet, which is the case counted as unavailable.
        helper.locationManager?.get()
        assertEquals(1, unavailable)

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val platform = app.getSystemService(PlatformLocationManager::class.java)
        // The provider is enabled before the second get(), so the request can go to GPS.
        shadowOf(platform).setProviderEnabled(PlatformLocationManager.GPS_PROVIDER, true)
        helper.locationManager?.get()
        shadowOf(platform).simulateLocation(Location(PlatformLocationManager.GPS_PROVIDER).apply {
            latitude = 51.5; longitude = -0.12; time = System.currentTimeMillis() })
        // Idling the main looper delivers the simulated fix to the listener.
        shadowOf(Looper.getMainLooper()).idle()
        // The tolerance allows for the double comparison of latitude.
        assertEquals(51.5, found!!.latitude, 1e-9)
        assertTrue(unavailable == 1)
    }
}
