/*
 * Launches HourlyPresentationCoroutine with the hourly data in the view model's scope, which has
 * no dispatcher given and so runs on that scope's main dispatcher.
 */
package app.weather.home

import androidx.lifecycle.viewModelScope
import com.android.weather.domain.models.HourlyWeatherData
import kotlinx.coroutines.launch

internal class HourlyWeatherSuccessHandler(
    private val viewModel: HomeViewModel,
) : (HourlyWeatherData) -> Unit {
    override fun invoke(data: HourlyWeatherData) {
        viewModel.viewModelScope.launch(
            block = { HourlyPresentationCoroutine(data, viewModel)() }
        )
    }
}
