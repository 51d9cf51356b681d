package app.location

import app.json.JsonAdapterType
import app.json.ServiceCreator
import com.android.weather.domain.models.WeatherQueryParam
import com.app.retrofit.network.response.Either
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import weather.api.WeatherApi
import weatherbackend.WeatherBackend

/** Job 5: timezone, current, daily, hourly and air pollution for two places through WeatherApi. */
@RunWith(RobolectricTestRunner::class)
class WeatherFetchTest {
    @Test
    fun fetchesTheWeatherOfTheNearestPlace() = runBlocking {
        val backend = WeatherBackend().start()
        try {
            val api = ServiceCreator(backend.baseUrl, WeatherApi::class.java, convertorType = JsonAdapterType.MOSHI).createService()
            val repo = WeatherInfoRepositoryImpl(api)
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
        // No network: the backend is gone, the call fails as an Either.Error.
        val offline = ServiceCreator(backend.baseUrl, WeatherApi::class.java, convertorType = JsonAdapterType.MOSHI).createService()
        assertTrue(WeatherInfoRepositoryImpl(offline).getCurrentWeatherInfo(WeatherQueryParam(0.0, 0.0)) is Either.Error)
    }
}
