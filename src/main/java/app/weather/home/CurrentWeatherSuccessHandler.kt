/*
 * Stores fresh current weather data in the view model, then starts PrepareWidgetDataCoroutine on
 * the main dispatcher in the view model's scope, so the widget work stops when the view model is
 * cleared.
 */
package app.weather.home

import androidx.lifecycle.viewModelScope
import com.android.weather.domain.models.CurrentWeatherData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CurrentWeatherSuccessHandler(
    private val viewModel: HomeViewModel,
) : (CurrentWeatherData) -> Unit {
    override fun invoke(data: CurrentWeatherData) {
        viewModel.currentWeather.value = data
        viewModel.viewModelScope.launch(
            viewModel.coroutineDispatcher.main,
            block = PrepareWidgetDataCoroutine(data, viewModel, null) as suspend CoroutineScope.() -> Unit
        )
    }
}
