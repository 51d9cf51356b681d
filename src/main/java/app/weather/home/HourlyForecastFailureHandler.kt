/*
 * On a failed hourly forecast request, replaces the hourly forecast with an empty list and logs
 * the error message, or an empty string if it is null.
 */
package app.weather.home

import app.launcher.ui.logEvent
import com.app.retrofit.network.response.IFailure

internal class HourlyForecastFailureHandler(
    private val viewModel: HomeViewModel,
) : (IFailure) -> Unit {
    override fun invoke(failure: IFailure) {
        viewModel.hourlyForecast.value = emptyList()
        logEvent(
            "platform_weather_screen_api_hourly_forecast",
            failure.errorModel.errorMessage ?: ""
        )
    }
}
