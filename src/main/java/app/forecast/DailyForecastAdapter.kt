/*
 * Shows daily forecast rows in a RecyclerView, inflating a data-bound item layout for each row and
 * handing the whole item to the binding on a full bind. When DailyForecastDiffCallback reports
 * only a unit change, the payload path rewrites just the high and low temperature texts.
 */
package app.forecast

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import app.binding.DailyForecastItemBinding
import app.weather.model.DailyWeatherSummaryItemData
import app.weather.model.TempUnit
import com.android.launcher3.R

class DailyForecastAdapter : ListAdapter<DailyWeatherSummaryItemData, DailyForecastViewHolder>(
    DailyForecastDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DailyForecastViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView attaches item views itself.
        val viewDataBinding = DataBindingUtil.inflate<DailyForecastItemBinding>(
            inflater,
            R.layout.home_daily_forecast_item_lib,
            parent,
            false,
        )

        return DailyForecastViewHolder(viewDataBinding)
    }

    override fun onBindViewHolder(holder: DailyForecastViewHolder, position: Int) {
        val weather = getItem(position)
        holder.binding.setItem(weather)
    }

    override fun onBindViewHolder(
        holder: DailyForecastViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // If the payloads is not empty, do a partial bind containing
        // only the new temperature unit
        if (payloads.isNotEmpty() && payloads.first() is TempUnit) {
            val weather = getItem(position)
            holder.binding.highTempView.text = weather.highTemp
            holder.binding.lowTempView.text = weather.lowTemp
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
