/*
 * Forwards the air pollution query to the use case's data source unchanged.
 */
package weather.domain

import com.android.weather.domain.models.WeatherQueryParam

suspend fun AirPollutionDataUseCase.airPollutionRunContinuation(weatherQueryParam: WeatherQueryParam) = dataSource.getAirPollutionData(weatherQueryParam)
