/*
 * Loads the saved app location through the use case; a success stores it on the view model and
 * fetches current weather, while a failure is dropped.
 */
package app.weather.home

import androidx.lifecycle.viewModelScope
import com.android.weather.domain.models.LastLocation
import com.app.retrofit.network.response.IFailure
import kotlinx.coroutines.CoroutineScope

internal class SavedLocationLoader(
    private val viewModel: HomeViewModel
) : suspend CoroutineScope.() -> Unit {

    /**
     * Does nothing, so if loading fails, no weather fetch starts from here.
     */
    object IgnoreFailureHandler : (IFailure) -> Unit {
        override fun invoke(failure: IFailure) {}
    }

    class SavedLocationHandler(private val viewModel: HomeViewModel) : (LastLocation) -> Unit {
        override fun invoke(location: LastLocation) {
            viewModel.lastLocation = location
            viewModel.fetchCurrentWeather()
        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        // Runs in the view model's scope, not in the coroutine scope passed to invoke.
        viewModel.appLocationUseCase.invoke(
            scope = viewModel.viewModelScope,
            value = Unit,
            onSuccess = SavedLocationHandler(viewModel),
            onFailure = IgnoreFailureHandler
        )
    }
}
