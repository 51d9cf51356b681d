/*
 * On a failed current weather request, clears the location data and logs the error message, then
 * raises the GPS state when the failure came from an unresolvable host.
 */
package app.weather.home

import app.launcher.ui.logEvent
import com.app.retrofit.network.response.IFailure
import java.net.UnknownHostException

internal class CurrentWeatherFailureHandler(
    private val viewModel: HomeViewModel,
) : (IFailure) -> Unit {
    override fun invoke(failure: IFailure) {
        viewModel.mutableLocationData.value = null
        logEvent(
            "platform_weather_screen_api_current_weather",
            failure.errorModel.errorMessage ?: ""
        )
        // An UnknownHostException means the host name could not be resolved; only then is the GPS
        // state set to true, and other failures leave it unchanged.
        val hasNetworkIssue = failure.errorModel.exception is UnknownHostException
        if (hasNetworkIssue) {
            viewModel.mutableGpsState.setValue(true)
        }
    }
}
