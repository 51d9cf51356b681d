/*
 * Runs the air pollution lookup: execute casts its untyped params to WeatherQueryParam, so null or
 * any other type throws, and returns airPollutionRunContinuation's result.
 */
package weather.domain

import com.android.weather.domain.models.WeatherQueryParam
import encoding.UseCaseLauncher
import repository.WeatherDataSource

/** Fetches the air pollution for a location. */
class AirPollutionDataUseCase(val dataSource: WeatherDataSource) : UseCaseLauncher() {
    override suspend fun execute(params: Any?): Any? = airPollutionRunContinuation(params as WeatherQueryParam)
}
