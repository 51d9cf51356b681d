/*
 * Rebuilds every daily forecast row with a new selected temperature unit and posts the rebuilt
 * list; the stored Fahrenheit and Celsius highs and lows are copied unchanged, so only the unit
 * used for display switches.
 */
package app.weather.home

import app.weather.model.DailyWeatherSummaryItemData
import app.weather.model.TempUnit
import kotlinx.coroutines.CoroutineScope

internal class DailyWeatherTempUpdater(
    private val viewModel: HomeViewModel,
    private val tempUnit: TempUnit
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val updatedList = viewModel.dailyForecast.value?.map { item ->
            val weatherData = item.weatherAttr?.withTempUnit(tempUnit)
            DailyWeatherSummaryItemData(
                day = item.day,
                summary = item.summary,
                smallIconRes = item.smallIconRes,
                lowTempFahrenheit = item.lowTempFahrenheit,
                lowTempCelsius = item.lowTempCelsius,
                highTempFahrenheit = item.highTempFahrenheit,
                highTempCelsius = item.highTempCelsius,
                dailyData = item.dailyData,
                weatherAttr = weatherData,
                isSelected = item.isSelected,
                selectedTempUnit = tempUnit
            )
        }
        // An unset forecast posts nothing, while an empty list is posted again as empty.
        if (updatedList != null)
            viewModel.dailyForecast.postValue(updatedList)
    }
}
