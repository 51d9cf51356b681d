/*
 * Looks up a location's timezone: execute casts its untyped params to WeatherQueryParam, so null
 * or any other type throws, and returns the data source's answer.
 */
package weatherinfo

import com.android.weather.domain.models.WeatherQueryParam
import encoding.UseCaseLauncher
import repository.WeatherDataSource

/** Fetches the timezone of a location. */
class TimezoneInfoUseCase(val dataSource: WeatherDataSource) : UseCaseLauncher() {
    override suspend fun execute(params: Any?): Any? = dataSource.getTimeZoneInfo(params as WeatherQueryParam)
}
