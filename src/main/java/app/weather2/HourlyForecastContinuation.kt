package app.weather2

import com.android.weather.domain.models.WeatherQueryParam
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body of [HourlyWeatherQuery]: loads the hourly forecast for [queryParam]
 * from the use case's repository.
 */
class HourlyForecastContinuation(
    val useCase: HourlyWeatherQuery,
    val queryParam: WeatherQueryParam
) : suspend (CoroutineScope) -> Any? {

    /**
     * The repository is read from the use case on every run, and its hourly forecast result is
     * returned as this coroutine's untyped value.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val weatherRepository = useCase.repository
        return weatherRepository.getHourlyWeatherInfo(queryParam)
    }
}
