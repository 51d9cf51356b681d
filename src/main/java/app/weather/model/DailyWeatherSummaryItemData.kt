/*
 * Describes one day in a daily forecast list. It stores high and low temperatures in both units
 * and turns them into strings for whichever unit selectedTempUnit names.
 */
package app.weather.model


import com.android.weather.domain.models.DailyInfo

data class DailyWeatherSummaryItemData(
    val day: String,
    val summary: String,
    val smallIconRes: Int,
    val lowTempFahrenheit: Temperature,
    val lowTempCelsius: Temperature,
    val highTempFahrenheit: Temperature,
    val highTempCelsius: Temperature,
    val dailyData: DailyInfo,
    val weatherAttr: OtherWeatherAttribute?,
    val isSelected: Boolean,
    val selectedTempUnit: TempUnit
) {
    /**
     * Recomputed on every read. UNIT_METRIC picks the Celsius value and UNIT_IMPERIAL the
     * Fahrenheit one. The when has no else branch, so it must cover every TempUnit value.
     */
    val highTemp: String get() {
        val highTemp = when (selectedTempUnit) { TempUnit.UNIT_METRIC -> highTempCelsius; TempUnit.UNIT_IMPERIAL -> highTempFahrenheit }
        return highTemp.formatWithUnit()
    }

    val lowTemp: String get() {
        val lowTemp = when (selectedTempUnit) { TempUnit.UNIT_METRIC -> lowTempCelsius; TempUnit.UNIT_IMPERIAL -> lowTempFahrenheit }
        return lowTemp.formatWithUnit()
    }
}
