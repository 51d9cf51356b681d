/*
 * Carries a drawable resource ID and two display strings for the weather widget.
 */
package app.weather.model

import androidx.annotation.DrawableRes

data class CurrentWeatherUiModel(
    @DrawableRes val weatherIconRes: Int,
    val widgetTemperature: String,
    val weatherDesc: String
)
