/*
 * Copies each hourly forecast with the new selected temperature unit and posts the copied list, so
 * observers receive new objects rather than mutated ones.
 */
package app.weather.home

import app.weather.model.HourlyForecast
import app.weather.model.TempUnit
import kotlinx.coroutines.CoroutineScope

internal class HourlyWeatherTempUpdater(
    private val viewModel: HomeViewModel,
    private val tempUnit: TempUnit
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val updatedList = viewModel.hourlyForecast.value?.map { forecast: HourlyForecast ->
            HourlyForecast(
                forecast.date, forecast.timeStr, forecast.minTempCelsius, forecast.minTempFahrenheit,
                forecast.maxTempCelsius, forecast.maxTempFahrenheit,
                forecast.weatherIcon, forecast.selectedTempUnit,
                forecast.feelsLike, forecast.feelsLikeInCelsius, forecast.temperature,
                forecast.temperatureInCelsius
            ).apply {
                // The constructor copies the old unit, so the new one is applied afterwards.
                selectedTempUnit = tempUnit
            }
        }
        // A null forecast posts nothing, while an empty list is posted again as empty.
        if (updatedList != null)
            viewModel.hourlyForecast.postValue(updatedList)
    }
}
