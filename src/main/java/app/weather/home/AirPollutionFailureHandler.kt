/*
 * On a failed air pollution request, posts null to the view model's air pollution data and logs
 * the error message, or an empty string if it is null.
 */
package app.weather.home

import app.launcher.ui.logEvent
import com.app.retrofit.network.response.IFailure

internal class AirPollutionFailureHandler(
    private val viewModel: HomeViewModel,
) : (IFailure) -> Unit {
    override fun invoke(failure: IFailure) {
        viewModel.airPollution.postValue(null)
        logEvent(
            "platform_weather_screen_api_air_pollution",
            failure.errorModel.errorMessage ?: ""
        )
    }
}
