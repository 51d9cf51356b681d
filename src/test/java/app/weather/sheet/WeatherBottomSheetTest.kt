/*
 * Opens the weather screen against a local weather backend, advances the system clock by two
 * seconds and taps the air-quality info button twice. It then checks that exactly one
 * WeatherBottomSheet is added, under the tag WeatherInfoActivity, and that its text is the
 * aqi_info string.
 */
package app.weather.sheet

import android.os.Looper
import android.widget.TextView
import com.android.launcher3.R
import com.android.weather.presentation.ui.home.WeatherInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import weatherbackend.WeatherBackend

/** The air-quality info button of the weather screen opens the info sheet, once. */
@RunWith(RobolectricTestRunner::class)
class WeatherBottomSheetTest {
    @Test
    fun infoButtonOpensTheAirQualitySheet() {
        app.datastore.getRepository().init(RuntimeEnvironment.getApplication())
        val backend = WeatherBackend().start()
        System.setProperty("weather.base_url", backend.baseUrl)
        try {
            val activity = Robolectric.buildActivity(WeatherInfoActivity::class.java).setup().get()
            val info = activity.findViewById<android.view.View>(R.id.iv_aqi_info)!!
            // The clock moves forward before the taps, and nothing advances it between them. A
            // single sheet after both taps shows that the second tap added nothing.
            ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2))
            info.performClick()
            info.performClick()
            // Idling the main looper lets the fragment transactions run before the fragment
            // manager is queried.
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = activity.supportFragmentManager.findFragmentByTag("WeatherInfoActivity")
            assertTrue(sheet is WeatherBottomSheet && sheet.isAdded)
            assertEquals(1, activity.supportFragmentManager.fragments.count { it is WeatherBottomSheet })
            // Expects the sheet's root to be a ViewGroup whose first child is the TextView; any
            // other layout fails here with a ClassCastException.
            val text = (sheet!!.requireView() as android.view.ViewGroup).getChildAt(0) as TextView
            assertEquals(activity.getString(R.string.aqi_info), text.text.toString())
        } finally {
            backend.stop()
        }
    }
}
