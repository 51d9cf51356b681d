/*
 * Callback for an air-pollution response that stores the first entry's AQI and PM2.5 on the view
 * model before starting follow-up work, so that work can read them.
 */
package app.weather.home

import androidx.lifecycle.viewModelScope
import com.android.weather.domain.models.AirPollutionResponse
import kotlinx.coroutines.launch

class AirPollutionHandler(private val viewModel: HomeViewModel) : (AirPollutionResponse) -> Unit {
    override fun invoke(response: AirPollutionResponse) {
        if (response.list.isNotEmpty()) {
            viewModel.lastCode = response.list[0].main.aqi
            viewModel.lastDisplacement = response.list[0].components.pm2_5
            viewModel.viewModelScope.launch(context = viewModel.coroutineDispatcher.default) {
                AirPollutionCoroutine(viewModel)()
            }
        } else {
            // An empty list clears the current forecast; postValue works from any thread.
            viewModel.mutableCurrentForecast.postValue(null)
        }
    }
}
