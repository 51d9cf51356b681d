/*
 * Waits two seconds, sets forceRefresh, then runs the view model's GPS check and locate step.
 */
package app.weather.home

import kotlinx.coroutines.delay

class StaleRefreshCoroutine(private val viewModel: HomeViewModel) {
    suspend operator fun invoke() {
        delay(2000L)
        viewModel.forceRefresh = true
        viewModel.checkGpsAndLocate()
    }
}
