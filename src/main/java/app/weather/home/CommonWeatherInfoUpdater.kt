/*
 * Merges the view model's current weather and daily forecast into one summary, saves a non-null
 * result to the cache under a fixed key, and assigns it, null included, to the mediator on the
 * main thread.
 */
package app.weather.home

import androidx.lifecycle.MediatorLiveData
import cache.WeatherCache
import app.weather.model.CurrentWeatherSummary

class CommonWeatherInfoUpdater(
    private val viewModel: HomeViewModel,
    private val liveData: MediatorLiveData<CurrentWeatherSummary>
) {
    suspend operator fun invoke() {
        val weather = viewModel.currentWeather.value
        val forecast = viewModel.dailyForecast.value
        val summary = viewModel.loadWeatherAndTimezone(weather, forecast)
        summary?.let { WeatherCache.save(it, "current_weather_data") }
        liveData.value = summary
    }
}
