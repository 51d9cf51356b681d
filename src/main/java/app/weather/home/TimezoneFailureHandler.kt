/*
 * On a failed time zone lookup, clears the location name and still starts GetWeatherInfoCoroutine
 * with the same query, then logs the error message.
 */
package app.weather.home

import androidx.lifecycle.viewModelScope
import app.launcher.ui.logEvent
import com.android.weather.domain.models.WeatherQueryParam
import com.app.retrofit.network.response.IFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TimezoneFailureHandler(
    private val viewModel: HomeViewModel,
    private val query: WeatherQueryParam,
) : (IFailure) -> Unit {
    override fun invoke(failure: IFailure) {
        // Cleared before the launch, so a name from an earlier lookup is gone by the time the
        // coroutine starts.
        viewModel.locationName = null
        viewModel.viewModelScope.launch(block = GetWeatherInfoCoroutine(viewModel, query, null) as suspend CoroutineScope.() -> Unit)
        logEvent(
            "platform_weather_screen_api_weather_adapter",
            failure.errorModel.errorMessage ?: ""
        )
    }
}
