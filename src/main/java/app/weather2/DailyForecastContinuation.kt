package app.weather2

import com.android.weather.domain.models.WeatherQueryParam
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body of [ForecastWeatherQuery]: loads the daily forecast for [queryParam]
 * from the use case's repository.
 */
class DailyForecastContinuation(
    val useCase: ForecastWeatherQuery,
    val queryParam: WeatherQueryParam
) : suspend (CoroutineScope) -> Any? {

    /**
     * The repository is read from the use case on every run, and its daily forecast result is
     * returned as this coroutine's untyped value.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val weatherRepository = useCase.repository
        return weatherRepository.getDailyWeatherInfo(queryParam)
    }
}
