package weather.widget

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.launcher3.Launcher
import com.android.launcher3.R
import com.android.weather.presentation.ui.home.WeatherInfoActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Home
import weatherbackend.WeatherBackend

/**
 * The HOME activity places the clock and weather view and fills it from the weather stand-in; a tap on
 * the weather opens the weather screen, a long press offers to remove the view.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherWidgetViewTest {
    private fun <T> waitFor(what: String, value: () -> T?): T {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun find(view: View): WeatherWidgetView? = view as? WeatherWidgetView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    @Test
    fun homeShowsTheWeatherWidgetAndItsWeatherTapOpensTheWeatherScreen() {
        val application = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(application)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("platform_add_default_widget" to true,
            "show_widget" to false, "weather_widget_auto_refresh_interval_in_minute" to 30L))
        val backend = WeatherBackend().start()
        System.setProperty("weather.base_url", backend.baseUrl)
        try {
            val launcher = Home.launchOnboarded(application) as Launcher
            val widget = waitFor("the weather widget") { find(launcher.workspace) }
            // no location permission: the place is found by IP (New York in the stand-in)
            val weather = widget.findViewById<TextView>(R.id.tv_weather)!!
            waitFor("the weather") { weather.text.toString().takeIf { it.isNotEmpty() } }
            assertEquals("68°F", weather.text.toString())
            assertEquals(View.VISIBLE, weather.visibility)

            widget.findViewById<View>(R.id.weather_container)!!.performClick()
            val started = shadowOf(launcher).nextStartedActivity
            assertEquals(WeatherInfoActivity::class.java.name, started.component!!.className)
            assertEquals("calendarhome", started.getStringExtra("app_scheme"))

            // long press: the remove popup, whose tap takes the view off the home screen
            assertTrue(widget.performLongClick())
            assertTrue(widget.popupWindow!!.isShowing)
            widget.popupWindow!!.contentView.performClick()
            assertNull(find(launcher.workspace))
        } finally {
            backend.stop()
        }
    }
}
