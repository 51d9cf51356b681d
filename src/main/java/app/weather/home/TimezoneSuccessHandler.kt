/*
 * On a successful time zone lookup, stores the time zone as the view model's location name, then
 * starts GetWeatherInfoCoroutine with the same query in the view model's scope.
 */
package app.weather.home

import androidx.lifecycle.viewModelScope
import com.android.weather.domain.models.TimezoneInfo
import com.android.weather.domain.models.WeatherQueryParam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TimezoneSuccessHandler(
    private val viewModel: HomeViewModel,
    private val query: WeatherQueryParam,
) : (TimezoneInfo) -> Unit {
    override fun invoke(info: TimezoneInfo) {
        viewModel.locationName = info.timezone
        viewModel.viewModelScope.launch(block = GetWeatherInfoCoroutine(viewModel, query, null) as suspend CoroutineScope.() -> Unit)
    }
}
