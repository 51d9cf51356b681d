/*
 * Forwards every broadcast to WeatherWidgetView.handleTimeTick, which checks for the time-tick
 * action itself.
 */
package weather.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class TimeTickReceiver(private val widget: WeatherWidgetView) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        WeatherWidgetView.handleTimeTick(widget, intent)
    }
}
