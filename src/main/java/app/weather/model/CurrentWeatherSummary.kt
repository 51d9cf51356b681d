/*
 * Holds one snapshot of current weather, with temperatures in both Celsius and Fahrenheit and
 * preformatted strings for the other readings. selectedTempUnit and the min/max temperatures are
 * vars, so they can change after construction, and changing them also changes equals and hashCode.
 */
package app.weather.model

import app.weather.icon.WeatherIconState

data class CurrentWeatherSummary(
    val weatherInfo: WeatherIconState,
    val tempCelsius: Temperature,
    val tempFahrenheit: Temperature,
    val weatherDesc: String,
    val lastUpdated: String,
    val windSpeed: String,
    val windSpeedInMps: String,
    val humidity: String,
    val cloud: String,
    val feelLike: String,
    val feelLikeInCelsius: String,
    val timeInMilliseconds: Long,
    var selectedTempUnit: TempUnit,
    val location: String,
    // Optional fields that can be set later
    var minTempCelsius: Temperature? = null,
    var minTempFahrenheit: Temperature? = null,
    var maxTempCelsius: Temperature? = null,
    var maxTempFahrenheit: Temperature? = null,
)
