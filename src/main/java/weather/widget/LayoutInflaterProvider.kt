/*
 * Supplies a LayoutInflater from the widget's activity as a lazy initializer.
 */
package weather.widget

import android.view.LayoutInflater

internal class LayoutInflaterProvider(private val widget: WeatherWidgetView) : () -> LayoutInflater {
    override fun invoke(): LayoutInflater {
        return LayoutInflater.from(widget.activity)
    }
}
