package weather.widget

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.weather.home.HomeViewModel
import com.android.launcher3.Launcher
import com.android.launcher3.R
import com.android.weather.presentation.ui.home.WeatherInfoActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import start.Home
import weatherbackend.WeatherBackend

/**
 * From HOME: the clock tap (the maker's clock app, else the weather screen), the refresh on a due time
 * tick, the refresh tap, the refresh_widget flag set on leaving the weather screen, the refresh tap once the
 * network is lost (the no-internet message) and the refresh when it is back.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherWidgetRefreshTest {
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

    /**
     * Marks the widget, runs [trigger] and waits for a new result. The view model drops location requests less
     * than 5 s (real time) after the last one unless forceRefresh is set (as the weather screen's reload does),
     * and forceRefresh is cleared by every load: it is set before each trigger.
     */
    private fun refreshedBy(widget: WeatherWidgetView, trigger: () -> Unit) {
        widget.lastRefreshTime = -3_600_000L
        ViewModelProvider(widget.activity)[HomeViewModel::class.java].forceRefresh = true
        trigger()
        waitFor("a refresh") { widget.lastRefreshTime.takeIf { it >= 0 } }
    }

    @Test
    fun clockTapAndTheRefreshes() {
        val application = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(application)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("platform_add_default_widget" to true,
            "show_widget" to false, "weather_widget_auto_refresh_interval_in_minute" to 30L))
        val backend = WeatherBackend().start()
        System.setProperty("weather.base_url", backend.baseUrl)
        try {
            val launcher = Home.launchOnboarded(application) as Launcher
            val widget = waitFor("the weather widget") { find(launcher.workspace) }
            val weather = widget.findViewById<TextView>(R.id.tv_weather)!!
            waitFor("the weather") { weather.text.toString().takeIf { it.isNotEmpty() } }
            // clock tap: no clock app resolves, so the weather screen; with Google's clock installed, that app
            val clock = widget.findViewById<View>(R.id.time_container)!!
            clock.performClick()
            val weatherScreen = shadowOf(launcher).nextStartedActivity
            assertEquals(WeatherInfoActivity::class.java.name, weatherScreen.component!!.className)
            val deskClock = ComponentName("com.google.android.deskclock", "com.android.deskclock.DeskClock")
            shadowOf(application.packageManager).apply {
                addActivityIfNotPresent(deskClock)
                addIntentFilterForActivity(deskClock,
                    IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
            }
            clock.performClick()
            assertEquals(deskClock, shadowOf(launcher).nextStartedActivity.component)

            // a time tick once the refresh interval (30 min) has passed refreshes while connected
            refreshedBy(widget) { application.sendBroadcast(Intent(Intent.ACTION_TIME_TICK)) }
            // the refresh tap on the date line while connected
            val date = widget.findViewById<TextView>(R.id.tv_no_internet)!!
            refreshedBy(widget) { date.performClick() }
            // leaving the weather screen sets the refresh_widget flag, which the widget's view model acts on
            refreshedBy(widget) { Robolectric.buildActivity(WeatherInfoActivity::class.java, weatherScreen).setup().pause().stop().destroy() }

            // the network drops: the refresh tap on the date line shows the no-internet message
            val connectivity = shadowOf(application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            val network = ShadowNetwork.newInstance(1)
            connectivity.networkCallbacks.forEach { it.onLost(network) }
            shadowOf(Looper.getMainLooper()).idle()
            date.performClick()
            assertEquals(application.getString(R.string.no_internet_try_again), date.text.toString())
            assertEquals(View.INVISIBLE, weather.visibility)
            // the network is back: the widget refreshes and shows the weather again
            refreshedBy(widget) { connectivity.networkCallbacks.forEach { it.onAvailable(network) } }
            assertEquals(View.VISIBLE, weather.visibility)
        } finally {
            backend.stop()
        }
    }
}
