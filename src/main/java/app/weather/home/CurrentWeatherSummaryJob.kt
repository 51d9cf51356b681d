/*
 * Turns a current-weather response into a display-ready summary for the home screen, or returns
 * null when the data is null. The summary holds an icon state, the temperature in both units, a
 * capitalised condition, and a "last updated" time in the device's 12- or 24-hour style. It also
 * holds wind speed in mph and m/s, humidity, cloud cover and feels-like values in both units. Each
 * temperature from the response is treated as Fahrenheit and converted for the Celsius fields.
 */
package app.weather.home

import android.text.format.DateFormat
import app.util2.DateFormatter
import app.weather.model.CurrentWeatherSummary
import app.weather.model.TempUnit
import app.weather.model.Temperature
import com.android.launcher3.R
import com.android.weather.domain.models.CurrentWeatherData
import com.android.weather.domain.models.Weather
import weather.icons.WeatherIcons
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

 fun HomeViewModel.prepareCurrentWeatherSummary(
        data: CurrentWeatherData?
    ): CurrentWeatherSummary? {
        return data?.let {
            val context = application
            val unit = unitSystem
            val address = lastLocation.address.orEmpty()
            // An empty weather list gets no condition icon, as conditionText below gets "".
            val icon = WeatherIcons.createWeatherIconState(it.weather.firstOrNull() ?: Weather("", "", 0, ""), it.sys)
            val faren = Temperature(it.main.temperature, TempUnit.UNIT_IMPERIAL)
            // Celsius is derived from the same Fahrenheit reading that faren wraps.
            val cel = Temperature(it.main.temperature, TempUnit.UNIT_IMPERIAL).toCelsius()
            val conditionText =
                if (it.weather.isNotEmpty()) it.weather[0].description.replaceFirstChar { c -> c.titlecase() } else ""
            val is24HourFormat = DateFormat.is24HourFormat(context)
            var ampm = ""
            val timeFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)
            val customTimeFormat = SimpleDateFormat("hh:mm", Locale.ENGLISH)
            val defaultAmPm = SimpleDateFormat("a", Locale.ENGLISH)
            val abb = SimpleDateFormat("z", Locale.ENGLISH)
            // All the formatters share one time zone, so the hour and its AM/PM marker agree.
            timeFormat.timeZone = DateFormatter.getDefaultTimeZone()
            customTimeFormat.timeZone = DateFormatter.getDefaultTimeZone()
            defaultAmPm.timeZone = DateFormatter.getDefaultTimeZone()
            abb.timeZone = DateFormatter.getDefaultTimeZone()
            val date = Date()

            // In 24-hour mode the result is like "14:05" and ampm stays ""; otherwise it is
            // "02:05" with ampm "PM".
            val updateValue = if (is24HourFormat) {
                timeFormat.format(date)
            } else {
                ampm = defaultAmPm.format(date)
                customTimeFormat.format(date)
            }

            val updatedAt: String = context.getString(R.string.str_last_updated, updateValue, ampm)
            val timeOfForecast = it.timeOfForecast
            // m/s to mph
            val windMPH = it.wind.speed * 2.23694
            // Below 1 mph one decimal is kept: 0.3 m/s is 0.671 mph, shown as "0.7"; 5 m/s is
            // 11.18 mph, shown as "11".
            val windSpeedMPH = if (windMPH < 1) ((windMPH * 10).roundToInt() / 10.0).toString()
            else windMPH.roundToInt().toString()
            val roundedWindMPH = if (windMPH < 1) {
                (windMPH * 10).roundToInt() / 10.0
            } else {
                windMPH.roundToInt().toDouble()
            }
            // mph to m/s (shown as "mps"), from the rounded mph value: 11.0 * 0.44704 = 4.92, shown as "5".
            val windMPS = roundedWindMPH * 0.44704
            val windSpeedMPS = windMPS.roundToInt().toString()
            val humidity = it.main.humidity.toString()
            val clouds = it.clouds.all.toString()
            val feelsLikeFahrenheit =
                "${it.main.feelsLike.roundToInt()}\u00B0"
            val feelsLikeCelsius = Temperature(
                it.main.feelsLike,
                TempUnit.UNIT_IMPERIAL
            ).toCelsius().formatValue()

            // Arguments are positional, so their order must match the CurrentWeatherSummary
            // constructor.
            CurrentWeatherSummary(
                icon,
                cel,
                faren,
                conditionText,
                updatedAt,
                windSpeedMPH,
                windSpeedMPS,
                humidity,
                clouds,
                feelsLikeFahrenheit,
                feelsLikeCelsius,
                timeOfForecast,
                unit,
                address
            )
        }
    }
