/*
 * Builds up to 24 hourly rows from forecast entries still in the future in the location's time
 * zone, filtering and mapping on the default dispatcher, then assigns the list to the view model's
 * hourly forecast in the caller's context.
 */
package app.weather.home

import com.android.launcher3.R
import com.android.weather.domain.models.HourlyWeatherData
import weather.icons.WeatherIcons
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.weather.model.HourlyForecast
import app.weather.model.TempUnit
import app.weather.model.Temperature
import app.util2.DateFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale

class HourlyPresentationCoroutine(private val data: HourlyWeatherData, private val viewModel: HomeViewModel) {
    suspend operator fun invoke() {
        val forecast = withContext(Dispatchers.Default) {
            // Because filter runs before take, past hours never count toward the 24; the rows are
            // the first upcoming entries in list order.
            data.dataList.asSequence().filter {
                // keep only hours that are still ahead in the location's time zone
                val zone = DateFormatter.getTimeZone(viewModel.locationName)
                val forecastMillis = DateFormatter.toMillis(it.timeOfForecast)
                val forecastCalendar = Calendar.getInstance(zone)
                forecastCalendar.timeInMillis = forecastMillis
                // Calendar.after compares instants, so the zone does not change the result; "now"
                // is read again for each entry, and an entry exactly at now is dropped.
                forecastCalendar.after(Calendar.getInstance(zone))
            }.take(24).map {
                // Each row keeps the temperature, feels-like, min and max in both Fahrenheit and
                // Celsius; the time label uses the 'h aa' pattern in upper case.
                HourlyForecast(
                    date = Date(DateFormatter.toMillis(it.timeOfForecast)),
                    timeStr = DateFormatter.formatDate(viewModel.locationName, "h aa", it.timeOfForecast).uppercase(Locale.ROOT),
                    minTempCelsius = Temperature(it.main.tempMin, TempUnit.UNIT_IMPERIAL).toCelsius(),
                    minTempFahrenheit = Temperature(it.main.tempMin, TempUnit.UNIT_IMPERIAL),
                    maxTempCelsius = Temperature(it.main.tempMax, TempUnit.UNIT_IMPERIAL).toCelsius(),
                    maxTempFahrenheit = Temperature(it.main.tempMax, TempUnit.UNIT_IMPERIAL),
                    weatherIcon = if (it.weatherList.isNotEmpty()) WeatherIcons.createWeatherIconState(it.weatherList[0], null).iconRes else R.drawable.ic_new_clear_sky,
                    selectedTempUnit = viewModel.unitSystem,
                    feelsLike = Temperature(it.main.feelsLike, TempUnit.UNIT_IMPERIAL),
                    feelsLikeInCelsius = Temperature(it.main.feelsLike, TempUnit.UNIT_IMPERIAL).toCelsius(),
                    temperature = Temperature(it.main.temperature, TempUnit.UNIT_IMPERIAL),
                    temperatureInCelsius = Temperature(it.main.temperature, TempUnit.UNIT_IMPERIAL).toCelsius()
                )
            }.toList()
        }
        // Assigning value directly requires the main thread, so only the list building runs inside
        // withContext.
        viewModel.hourlyForecast.value = forecast
    }
}
