package app.weather.home

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.json.JsonAdapterType
import app.json.ServiceCreator
import app.location.WeatherInfoRepositoryImpl
import app.weather.model.TempUnit
import com.android.launcher3.R
import com.android.weather.domain.models.WeatherQueryParam
import com.android.weather.presentation.ui.home.WeatherInfoActivity
import com.app.retrofit.network.response.Either
import com.app.retrofit.network.response.Failure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import weather.api.WeatherApi
import weatherbackend.WeatherBackend
import java.net.InetAddress
import java.net.ServerSocket

/** The weather screen shows what was fetched for the place found by IP, and switches °F to °C. */
@RunWith(RobolectricTestRunner::class)
class WeatherScreenTest {
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Opens the weather screen against a weather backend of its own, waits for the current weather, then runs [check]. */
    private fun openScreen(check: (WeatherInfoActivity, TextView) -> Unit) {
        val backend = WeatherBackend().start()
        System.setProperty("weather.base_url", backend.baseUrl)
        try {
            val activity = Robolectric.buildActivity(WeatherInfoActivity::class.java).setup().get()
            val temperature = activity.findViewById<TextView>(R.id.tv_temperature)!!
            waitFor("current weather") { temperature.text.isNotEmpty() }
            check(activity, temperature)
        } finally {
            backend.stop()
        }
    }

    @Test
    fun showsTheFetchedWeatherAndTogglesTheUnit() {
        val application = RuntimeEnvironment.getApplication()
        app.datastore.getRepository().init(application)
        // GPS off: the screen locates by IP (the stand-in places 127.* in New York)
        val locationManager = application.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        openScreen { activity, temperature ->
            assertEquals("68°", temperature.text.toString())
            assertEquals("Scattered clouds", activity.findViewById<TextView>(R.id.tv_condition)!!.text.toString())
            val hourly = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.hourly_list)!!
            val daily = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.daily_list)!!
            waitFor("lists, sun and air quality") {
                hourly.adapter!!.itemCount > 0 && daily.adapter!!.itemCount == 7 &&
                    activity.findViewById<View>(R.id.sun_view)!!.visibility == View.VISIBLE &&
                    activity.findViewById<TextView>(R.id.tv_aqi_index)!!.text.isNotEmpty()
            }
            assertEquals(" 52", activity.findViewById<TextView>(R.id.tv_aqi_index)!!.text.toString())
            assertTrue(activity.findViewById<TextView>(R.id.tv_sun_rise)!!.text.endsWith("AM"))

            // °C/°F toggle: a tap on the temperature
            temperature.performClick()
            waitFor("°C") { temperature.text.toString() == "20°" }
            // the backend's 9.2 for New York is read as 21 mph, which is 9 m/s
            val wind = activity.findViewById<View>(R.id.wi_wind_speed)!!
            assertEquals("9", wind.findViewById<TextView>(R.id.tv_info_data)!!.text.toString())
            assertEquals("mps", wind.findViewById<TextView>(R.id.tv_ext)!!.text.toString())
            val vm = androidx.lifecycle.ViewModelProvider(activity)[HomeViewModel::class.java]
            waitFor("lists in °C") {
                vm.hourlyForecast.value!!.all { it.selectedTempUnit == TempUnit.UNIT_METRIC } &&
                    vm.dailyForecast.value!!.all { it.selectedTempUnit == TempUnit.UNIT_METRIC }
            }
            assertTrue(vm.dailyForecast.value!![0].highTemp.endsWith("°C"))
        }
    }

    /** On the screen: with the permission, a recent stored fix (within remote config's accuracy) locates the weather at once. */
    @Test
    fun aRecentStoredFixLocatesTheWeatherWithoutWaitingForAFreshOne() {
        val application = RuntimeEnvironment.getApplication()
        app.datastore.getRepository().init(application)
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = application.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 51.5; longitude = -0.12; accuracy = 40f; time = System.currentTimeMillis() })
        // located from that fix, no fresh one asked for (Robolectric's geocoder names no place for it, so the
        // screen then takes the place found by IP)
        openScreen { _, _ ->
            assertTrue(shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty())
        }
    }

    @Test
    fun offlineTheScreenStaysVisibleAndOnlyTheWeatherPanelIsHidden() {
        val application = RuntimeEnvironment.getApplication()
        app.datastore.getRepository().init(application)
        // no transport: the screen counts as offline
        val cm = application.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        // located by IP from a server that never answers, so no failed fetch hides the panel meanwhile
        val locationManager = application.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        ServerSocket(0, 50, InetAddress.getLoopbackAddress()).use { silent ->
            System.setProperty("weather.base_url", "http://127.0.0.1:${silent.localPort}/")
            val activity = Robolectric.buildActivity(WeatherInfoActivity::class.java).setup().get()
            assertEquals(View.VISIBLE, activity.window.decorView.visibility)
            assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.view_weather_info)!!.visibility)
        }
    }

    @Test
    fun anUnreachableServerEndsTheDailyForecastRequestWithANetworkFailure() {
        // nothing listens on port 9
        val api = ServiceCreator("http://127.0.0.1:9/", WeatherApi::class.java, convertorType = JsonAdapterType.MOSHI).createService()
        val daily = CoroutineScope(Dispatchers.IO).async { WeatherInfoRepositoryImpl(api).getDailyWeatherInfo(WeatherQueryParam(40.7, -74.0)) }
        val result = runBlocking { withTimeout(10_000) { daily.await() } }
        assertTrue((result as Either.Error).errorVal is Failure.Network)
    }
}
