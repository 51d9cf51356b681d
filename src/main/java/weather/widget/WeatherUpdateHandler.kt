/*
 * Applies each location-data update to the widget's views. It stamps lastRefreshTime before
 * branching, so the time-tick timer restarts after a null result as well as after a success. A
 * non-null model fills the text and icon and sets which views are visible. A null model switches
 * the widget to a message chosen by network state.
 */
package weather.widget

import android.view.View
import com.android.launcher3.R
import app.weather.model.CurrentWeatherUiModel

internal class WeatherUpdateHandler(private val widget: WeatherWidgetView) : (CurrentWeatherUiModel?) -> Unit {
    override fun invoke(current: CurrentWeatherUiModel?) {
        val currentWidget = widget
        currentWidget.lastRefreshTime = System.currentTimeMillis()
        if (current != null) {
            val binding = currentWidget.binding
            binding.temperatureText.text = current.weatherDesc
            binding.weatherText.text = current.widgetTemperature
            binding.weatherIcon.setImageResource(current.weatherIconRes)
            binding.weatherText.visibility = View.VISIBLE
            binding.temperatureText.visibility = View.VISIBLE
            binding.weatherIcon.visibility = View.VISIBLE
            binding.amPmText.visibility = View.VISIBLE
            binding.dateText.visibility = View.GONE
        } else {
            val viewModel = currentWidget.viewModel
            val networkMonitor = viewModel.networkMonitor
            // A missing network monitor counts as offline, so the no-internet text is shown and
            // only that branch logs an event.
            val useNoInternetMessage = networkMonitor == null || !networkMonitor.hasNetworkConnection()
            val message = if (!useNoInternetMessage) {
                currentWidget.context.getString(R.string.something_went_wrong)
            } else {
                viewModel.trackEvent("platform_default_weather_widget_nointernet_message_shown")
                currentWidget.context.getString(R.string.no_internet_try_again)
            }
            currentWidget.showMessage(message)
        }
    }
}
