/*
 * Starts a local WeatherBackend, points the weather.base_url system property at it, and builds a
 * weather component. Its data source feeds each use case in turn, and the run helper turns the
 * callback-style execute into a suspending result. Each use case gets one assertion. The backend
 * is stopped in finally. The base URL then moves to port 1, and a new component's call is expected
 * to return Either.Error.
 */
package app.location

import injection.WeatherFactories
import app.weather2.CurrentWeatherQuery
import app.weather2.ForecastWeatherQuery
import app.weather2.HourlyWeatherQuery
import com.android.weather.domain.models.AirPollutionResponse
import com.android.weather.domain.models.CurrentWeatherData
import com.android.weather.domain.models.DailyWeatherData
import com.android.weather.domain.models.HourlyWeatherData
import com.android.weather.domain.models.TimezoneInfo
import encoding.UseCaseLauncher
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import weather.domain.AirPollutionDataUseCase
import weatherinfo.TimezoneInfoUseCase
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

/** Timezone, current, daily, hourly and air pollution for two places through the use cases and WeatherApi. */
@RunWith(RobolectricTestRunner::class)
class WeatherFetchTest {
    /** Launches the use case the way the view model does and waits for its success callback. */
    private suspend fun <T> CoroutineScope.run(useCase: UseCaseLauncher, params: WeatherQueryParam): T {
        // The CompletableDeferred links the callbacks to the coroutine. A failure completes it
        // with an AssertionError carrying the error message, so await() throws it and the test
        // fails with that message instead of waiting for ever.
        val done = CompletableDeferred<T>()
        useCase.execute<T>(scope = this, params = params, onSuccess = { done.complete(it) },
            onFailure = { done.completeExceptionally(AssertionError(it.errorModel.errorMessage)) })
        return done.await()
    }

    @Test
    fun fetchesTheWeatherOfTheNearestPlace() = runBlocking {
        val backend = WeatherBackend().start()
        // try/finally stops the backend even when an assertion fails partway through.
        try {
            System.setProperty("weather.base_url", backend.baseUrl)
            val repo = WeatherFactories.createWeatherComponent(RuntimeEnvironment.getApplication(), "fetch-test")!!
                .weatherDataSource.get()
            val london = WeatherQueryParam(51.5, -0.1)
            assertEquals("Europe/London", run<TimezoneInfo>(TimezoneInfoUseCase(repo), london).timezone)
            val current = run<CurrentWeatherData>(CurrentWeatherQuery(repo), WeatherQueryParam(40.7, -74.0, true))
            assertEquals("New York", current.name)
            // A delta of 0.0 requires the wind speed to match exactly.
            assertEquals(9.2, current.wind.speed, 0.0)
            // The daily forecast must hold 7 entries and the hourly one, on the next line, 24.
            assertEquals(7, run<DailyWeatherData>(ForecastWeatherQuery(repo), london).list.size)
            assertEquals(24, run<HourlyWeatherData>(HourlyWeatherQuery(repo), london).dataList.size)
            assertEquals(1, run<AirPollutionResponse>(AirPollutionDataUseCase(repo), london).list[0].main.aqi)
        } finally {
            backend.stop()
        }
        // No network: nothing listens at the base URL (port 1), so a fresh call fails as an Either.Error.
        System.setProperty("weather.base_url", "http://127.0.0.1:1/")
        // A separately named component is built after the property is changed, so its call goes to
        // the port where nothing listens.
        val offline = WeatherFactories.createWeatherComponent(RuntimeEnvironment.getApplication(), "fetch-test-offline")!!
        assertTrue(offline.weatherDataSource.get().getCurrentWeatherInfo(WeatherQueryParam(0.0, 0.0, true)) is Either.Error)
    }
}
