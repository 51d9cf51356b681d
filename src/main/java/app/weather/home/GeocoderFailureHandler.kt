/*
 * On a geocoder failure, tracks the event with the error message and falls back to requesting the
 * device location through the view model.
 */
package app.weather.home

import com.app.retrofit.network.response.IFailure

internal class GeocoderFailureHandler(
    private val viewModel: HomeViewModel,
) : (IFailure) -> Unit {
    override fun invoke(failure: IFailure) {
        viewModel.trackEvent(
            "platform_weather_screen_geocoder_api_failure",
            failure.errorModel.errorMessage
        )
        viewModel.requestLocation()
    }
}
