package app.location

import injection.WeatherFactories
import com.android.weather.domain.models.WeatherQueryParam
import com.app.retrofit.network.response.Either
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import weatherbackend.WeatherBackend

/** Job 5: timezone, current, daily, hourly and air pollution for two places through WeatherApi. */
@RunWith(RobolectricTestRunner::class)
class WeatherFetchTest {
    @Test
    fun fetchesTheWeatherOfTheNearestPlace() = runBlocking {
        val backend = WeatherBackend().start()
        try {
            System.setProperty("weather.base_url", backend.baseUrl)
            val repo = WeatherFactories.createWeatherComponent(RuntimeEnvironment.getApplication(), "fetch-test")!!
                .weatherDataSource.get()
            val london = WeatherQueryParam(51.5, -0.1)
            val tz = repo.getTimeZoneInfo(london) as Either.Success
            assertEquals("Europe/London", tz.successVal.timezone)
            val current = repo.getCurrentWeatherInfo(WeatherQueryParam(40.7, -74.0, true)) as Either.Success
            assertEquals("New York", current.successVal.name)
            assertEquals(9.2, current.successVal.wind.speed, 0.0)
            assertEquals(7, (repo.getDailyWeatherInfo(london) as Either.Success).successVal.list.size)
            assertEquals(24, (repo.getHourlyWeatherInfo(london) as Either.Success).successVal.dataList.size)
            assertEquals(1, (repo.getAirPollutionData(london) as Either.Success).successVal.list[0].main.aqi)
        } finally {
            backend.stop()
        }
        // No network: the backend is gone, a fresh call fails as an Either.Error.
        val offline = WeatherFactories.createWeatherComponent(RuntimeEnvironment.getApplication(), "fetch-test")!!
        assertTrue(offline.weatherDataSource.get().getCurrentWeatherInfo(WeatherQueryParam(0.0, 0.0, true)) is Either.Error)
    }
}
