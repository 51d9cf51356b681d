/*
 * Turns daily forecast data into at most seven display rows, each labelled Today, Tomorrow or a
 * weekday name in the location's time zone, and posts the list to the view model's daily forecast.
 */
package app.weather.home

import com.android.launcher3.R
import com.android.weather.domain.models.DailyWeatherData
import weather.icons.WeatherIcons
import app.weather.model.DailyWeatherSummaryItemData
import app.weather.model.OtherWeatherAttribute
import app.weather.model.TempUnit
import app.weather.model.Temperature
import app.util2.DateFormatter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DailyPresentationCoroutine(private val data: DailyWeatherData, private val viewModel: HomeViewModel) {
    operator fun invoke() {
        // The sequence is lazy, so with take(7) entries after the seventh are never mapped.
        val presentationList = data.list.asSequence().map {
            val humidity = OtherWeatherAttribute(viewModel.application.getString(R.string.label_humidity), value = it.humidity.toString())
            // "Today" / "Tomorrow" in the location's time zone, otherwise the weekday name
            val zone = DateFormatter.getTimeZone(viewModel.locationName)
            val forecastMillis = DateFormatter.toMillis(it.timeOfForecast)
            val forecastCalendar = Calendar.getInstance(zone)
            forecastCalendar.timeInMillis = forecastMillis
            val now = Calendar.getInstance(zone)
            // Day-of-year comparison only holds within one year: for a forecast on 1 January
            // viewed on 31 December, dayDiff is 1 - 365 = -364 and the years differ, so the
            // weekday name is used.
            val sameYear = now.get(Calendar.YEAR) == forecastCalendar.get(Calendar.YEAR)
            val dayDiff = forecastCalendar.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR)
            val dayName = when {
                sameYear && dayDiff == 0 -> "Today"
                sameYear && dayDiff == 1 -> "Tomorrow"
                else -> {
                    // The formatter uses the location zone so the weekday agrees with the calendar
                    // check above.
                    val dateFormat: DateFormat = SimpleDateFormat("EEEE", Locale.getDefault())
                    dateFormat.timeZone = zone
                    dateFormat.format(Date(forecastMillis))
                }
            }
            // Temperatures are treated as imperial, and both min and max are kept in Fahrenheit
            // and Celsius so either unit can be shown; without weather entries the description is
            // empty and the clear-sky icon is used.
            DailyWeatherSummaryItemData(
                dayName,
                if (it.weatherList.isNotEmpty()) it.weatherList[0].description.replaceFirstChar { c -> c.titlecase() } else "",
                if (it.weatherList.isNotEmpty()) WeatherIcons.createWeatherIconState(it.weatherList[0], null).iconRes else R.drawable.ic_new_clear_sky,
                Temperature(it.temp.min, TempUnit.UNIT_IMPERIAL),
                Temperature(it.temp.min, TempUnit.UNIT_IMPERIAL).toCelsius(),
                Temperature(it.temp.max, TempUnit.UNIT_IMPERIAL),
                Temperature(it.temp.max, TempUnit.UNIT_IMPERIAL).toCelsius(),
                it, humidity, false, selectedTempUnit = viewModel.unitSystem
            )
        }.take(7).toList()
        // postValue allows this call from a background thread.
        viewModel.dailyForecast.postValue(presentationList)
    }
}
