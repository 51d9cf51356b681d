/*
 * On a geocoder result, tracks success and converts the geo data to a last location, then saves it
 * through the use case, keeps it on the view model and fetches current weather.
 */
package app.weather.home

import androidx.lifecycle.viewModelScope
import com.android.weather.domain.models.GeoData
import mapper.toLastLocation

internal class GeocoderSuccessHandler(
    private val viewModel: HomeViewModel,
) : (GeoData) -> Unit {
    override fun invoke(data: GeoData) {
        viewModel.trackEvent("platform_weather_screen_geocoder_api_success")
        val lastLocation = data.geo.toLastLocation()
        viewModel.saveAppLocationUseCase.invoke<Any?>(
            scope = viewModel.viewModelScope,
            value = lastLocation
        )
        viewModel.lastLocation = lastLocation
        viewModel.fetchCurrentWeather()
    }
}
