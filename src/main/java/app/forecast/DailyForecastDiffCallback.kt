/*
 * Tells ListAdapter how to compare daily items: identity by dailyData, contents by full equality,
 * and a TempUnit payload when the selected unit changed.
 */
package app.forecast

import androidx.recyclerview.widget.DiffUtil
import app.weather.model.DailyWeatherSummaryItemData

class DailyForecastDiffCallback : DiffUtil.ItemCallback<DailyWeatherSummaryItemData>() {

    override fun areItemsTheSame(
        oldItem: DailyWeatherSummaryItemData,
        newItem: DailyWeatherSummaryItemData
    ): Boolean {
        return oldItem.dailyData == newItem.dailyData
    }

    override fun areContentsTheSame(
        oldItem: DailyWeatherSummaryItemData,
        newItem: DailyWeatherSummaryItemData
    ): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(
        oldItem: DailyWeatherSummaryItemData,
        newItem: DailyWeatherSummaryItemData
    ): Any? {
        // Returning the new unit enables the adapter's partial bind; null means the changed item
        // is fully rebound.
        if (oldItem.selectedTempUnit != newItem.selectedTempUnit) {
            return newItem.selectedTempUnit
        }

        return null
    }
}
