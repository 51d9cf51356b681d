/*
 * Triggers a weather refresh on the widget only when connectivity is true.
 */
package weather.widget

internal class ConnectivityHandler(private val widget: WeatherWidgetView) : (Boolean) -> Unit {
    override fun invoke(isConnected: Boolean) {
        if (isConnected) {
            widget.refreshWeather()
        }
    }
}
