/*
 * Drives the weather screen through three launches with GPS off, against a local weather backend
 * whose address is set as a system property before any activity is built. The first two launches
 * are expected to request the location permission, and the test denies it each time; the third is
 * expected to request nothing. Each launch waits for the view model's current weather, lets two
 * more seconds of main-looper time pass, then reads the last permission request recorded on the
 * activity's shadow. The denial count under location_permission_denied_count in the app datastore
 * is the only state that carries from one launch to the next.
 */
package app.weather.home

import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.android.weather.presentation.ui.home.WeatherInfoActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import weatherbackend.WeatherBackend
import java.time.Duration

/** The weather screen asks for the location permission after showing the weather, until it is denied twice. */
@RunWith(RobolectricTestRunner::class)
class LocationPermissionTest {
    /**
     * Polls up to 400 times. Each pass advances the main looper's clock by 100 ms and then sleeps
     * 25 ms of real time, so the condition gets about 40 s of looper time and 10 s of wall time to
     * turn true.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun asksUntilDeniedTwice() {
        val application = RuntimeEnvironment.getApplication()
        app.datastore.getRepository().init(application)
        val locationManager = application.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        val backend = WeatherBackend().start()
        System.setProperty("weather.base_url", backend.baseUrl)
        try {
            // Rounds 0 and 1 expect a request and deny it, and round 2 expects none. After each
            // denial the stored count must read round + 1: 1 after round 0, 2 after round 1.
            for (round in 0..2) {
                val controller = Robolectric.buildActivity(WeatherInfoActivity::class.java).setup()
                val activity = controller.get()
                val vm = ViewModelProvider(activity)[HomeViewModel::class.java]
                waitFor("weather") { vm.currentWeather.value != null }
                // Two extra seconds of looper time, since the request is expected only after the
                // weather is shown.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
                if (round < 2) {
                    waitFor("permission request $round") { shadowOf(activity).lastRequestedPermission != null }
                    val request = shadowOf(activity).lastRequestedPermission
                    assertEquals(100, request.requestCode)
                    // Each requested permission is answered PERMISSION_DENIED, in an array sized
                    // to match the request.
                    activity.onRequestPermissionsResult(100, request.requestedPermissions,
                        IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
                    waitFor("denial $round counted") {
                        // The datastore read is suspending, so it is run blocking inside the
                        // polling lambda.
                        runBlocking { app.datastore.getInt("location_permission_denied_count", 0) } == round + 1
                    }
                } else {
                    // denied twice: no request any more
                    repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(25) }
                    // The loop above gave the screen two seconds of looper time to make a request
                    // before this check that none was made.
                    assertNull(shadowOf(activity).lastRequestedPermission)
                }
                // Destroying the activity ends the round, so the next round builds a fresh
                // activity and view model and only the stored count is carried over.
                controller.pause().stop().destroy()
            }
        } finally {
            // Runs even when an assertion fails, so the backend is always stopped.
            backend.stop()
        }
    }
}
