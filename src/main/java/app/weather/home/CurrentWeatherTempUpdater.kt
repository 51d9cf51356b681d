/*
 * Sets the new temperature unit on the current weather mediator's value and posts that same object
 * again so its observers see the change.
 */
package app.weather.home

import app.weather.model.TempUnit
import kotlinx.coroutines.CoroutineScope

internal class CurrentWeatherTempUpdater(
    private val viewModel: HomeViewModel,
    private val tempUnit: TempUnit,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val value = viewModel.weatherMediator.value
        value?.selectedTempUnit = tempUnit
        // Nothing is posted while the mediator holds no value.
        value?.let {
            viewModel.weatherMediator.postValue(it)
        }
    }
}
