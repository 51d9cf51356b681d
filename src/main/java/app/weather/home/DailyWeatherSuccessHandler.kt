/*
 * Hands daily weather data to DailyPresentationCoroutine on the IO dispatcher; when the response
 * is stale and the network is up, it also launches StaleRefreshCoroutine on the main dispatcher.
 */
package app.weather.home

import androidx.lifecycle.viewModelScope
import com.android.weather.domain.models.DailyWeatherData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DailyWeatherSuccessHandler(
    private val viewModel: HomeViewModel,
) : (DailyWeatherData) -> Unit {
    override fun invoke(data: DailyWeatherData) {
        viewModel.viewModelScope.launch(
            viewModel.coroutineDispatcher.io,
            block = { DailyPresentationCoroutine(data, viewModel)() }
        )
        val hasStaleResponse = data.staleResponse
        if (!hasStaleResponse) return

        // A missing network monitor counts as no connection, so a stale response is then shown
        // without a refresh.
        val networkConnected = viewModel.networkMonitor?.hasNetworkConnection() == true
        if (networkConnected) {
            viewModel.viewModelScope.launch(Dispatchers.Main, block = { StaleRefreshCoroutine(viewModel)() })
        }
    }
}
