/*
 * Holds one hour's forecast with each temperature kept in two forms, plus a mutable selected unit
 * that decides which form is shown.
 */
package app.weather.model

import androidx.annotation.DrawableRes
import java.util.Date

data class HourlyForecast @JvmOverloads constructor(
    val date: Date,
    val timeStr: String,
    val minTempCelsius: Temperature,
    val minTempFahrenheit: Temperature,
    val maxTempCelsius: Temperature,
    val maxTempFahrenheit: Temperature,
    @DrawableRes val weatherIcon: Int,
    var selectedTempUnit: TempUnit,
    val feelsLike: Temperature,
    val feelsLikeInCelsius: Temperature,
    val temperature: Temperature,
    val temperatureInCelsius: Temperature
) {

    /**
     * The unit is checked on every call, so changing selectedTempUnit changes later results;
     * metric uses temperatureInCelsius and imperial uses temperature.
     */
    fun formatSelectedTemperature(): String {
        return when (selectedTempUnit) {
            TempUnit.UNIT_METRIC -> temperatureInCelsius.formatWithUnit()
            TempUnit.UNIT_IMPERIAL -> temperature.formatWithUnit()
        }
    }
}
