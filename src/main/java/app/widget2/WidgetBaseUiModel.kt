/*
 * Widget state: optional current weather, a status flag, and a no-internet flag that defaults to
 * false.
 */
package app.widget2

import app.weather.model.CurrentWeatherUiModel

data class WidgetBaseUiModel(val result: CurrentWeatherUiModel? = null, val status: Boolean, val isNoInternetConnection: Boolean = false)
