/*
 * Opens the weather screen against a local weather backend after setting remote config defaults
 * that enable both ad slots and give each its ad unit id. The test then polls until both slot
 * containers are visible and hold at least one child view. Firebase is initialised before the
 * defaults are set, and the defaults and the datastore are in place before the activity is built.
 */
package app.weather.home

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.android.launcher3.R
import com.android.weather.presentation.ui.home.WeatherInfoActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import weatherbackend.WeatherBackend

/** With the slots enabled in remote config, the weather screen fills its top-spot and in-feed ad slots. */
@RunWith(RobolectricTestRunner::class)
class WeatherAdSlotsTest {
    @Test
    fun topSpotAndInFeedSlotsAreFilled() {
        val application = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(application)
        // Remote config returns these defaults for these keys while no fetched values are active.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>(
            "enable_platform_weather_screen_top_spot_ad" to true, "weather_widget_top_spot_ad_unit_id" to "/1/weather_top",
            "enable_platform_weather_screen_infeed_ad" to true, "weather_widget_infeed_ad_unit_id" to "/1/weather_infeed"))
        app.datastore.getRepository().init(application)
        val backend = WeatherBackend().start()
        System.setProperty("weather.base_url", backend.baseUrl)
        try {
            val activity = Robolectric.buildActivity(WeatherInfoActivity::class.java).setup().get()
            // The !! fails the test at once if either slot view is missing from the layout.
            val slots = listOf(activity.findViewById<FrameLayout>(R.id.top_spot_ad_view)!!, activity.findViewById<FrameLayout>(R.id.infeed_ad_view)!!)
            // Up to 400 checks, with the main looper idled before each one and 25 ms of sleep
            // after it, roughly 10 s of real time in all.
            for (i in 0 until 400) {
                shadowOf(Looper.getMainLooper()).idle()
                if (slots.all { it.visibility == View.VISIBLE && it.childCount > 0 }) return
                Thread.sleep(25)
            }
            // Reports each slot as visibility/childCount, e.g. 8/0 for a GONE, empty slot.
            throw AssertionError("ad slots not filled: ${slots.map { "${it.visibility}/${it.childCount}" }}")
        } finally {
            backend.stop()
        }
    }
}
