/*
 * On a failed daily forecast request, replaces the daily forecast with an empty list and logs the
 * error message, or an empty string if it is null.
 */
package app.weather.home

import app.launcher.ui.logEvent
import com.app.retrofit.network.response.IFailure

internal class DailyForecastFailureHandler(
    private val viewModel: HomeViewModel,
) : (IFailure) -> Unit {
    override fun invoke(failure: IFailure) {
        viewModel.dailyForecast.value = emptyList()
        logEvent(
            "platform_weather_screen_api_daily_forecast",
            failure.errorModel.errorMessage ?: ""
        )
    }
}
