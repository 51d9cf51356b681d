/*
 * Compares hourly forecasts for the list adapter, treating entries with the same date as the same
 * row and unequal entries as changed.
 */
package app.forecast

import androidx.recyclerview.widget.DiffUtil
import app.weather.model.HourlyForecast

class HourlyForecastDiffCallback : DiffUtil.ItemCallback<HourlyForecast>() {

    override fun areItemsTheSame(oldItem: HourlyForecast, newItem: HourlyForecast): Boolean {
        return oldItem.date == newItem.date
    }

    override fun areContentsTheSame(oldItem: HourlyForecast, newItem: HourlyForecast): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: HourlyForecast, newItem: HourlyForecast): Any? {
        // When the unit differs, the new TempUnit becomes the payload for the adapter's partial
        // bind; otherwise null gives a full rebind.
        if (oldItem.selectedTempUnit != newItem.selectedTempUnit) {
            return newItem.selectedTempUnit
        }

        return null
    }
}
