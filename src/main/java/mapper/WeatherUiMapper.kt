/*
 * Maps domain weather data to the widget UI model. JvmName makes Java see these functions as
 * statics of WeatherUiMapper.
 */
@file:JvmName("WeatherUiMapper")

package mapper

import app.weather.model.CurrentWeatherUiModel
import app.weather.model.TempUnit
import app.weather.model.Temperature
import com.android.weather.domain.models.CurrentWeatherData
import weather.icons.WeatherIcons

/** The current weather as the clock/weather widgets show it: icon, temperature in [tempUnit], description. */
fun CurrentWeatherData.toUiModel(tempUnit: TempUnit): CurrentWeatherUiModel {
    // main.temperature is always read as Fahrenheit.
    val fahrenheit = Temperature(main.temperature, TempUnit.UNIT_IMPERIAL)
    // Only UNIT_METRIC converts to Celsius; any other unit keeps the Fahrenheit value.
    val temperature = if (tempUnit == TempUnit.UNIT_METRIC) fahrenheit.toCelsius() else fahrenheit
    // When the list is empty the icon is 0 and the description is empty.
    val condition = weather.firstOrNull()
    return CurrentWeatherUiModel(
        condition?.let { WeatherIcons.createWeatherIconState(it, sys).widgetIconRes } ?: 0,
        temperature.formatWithUnit(),
        condition?.description?.replaceFirstChar { it.titlecase() }.orEmpty()
    )
}
