/*
 * Shows hourly forecast rows, using ForecastListAdapter with HourlyForecastDiffCallback. A full
 * bind hands the item to the data-bound layout, and a TempUnit payload from the diff callback
 * updates only the temperature text through formatSelectedTemperature.
 */
package app.forecast

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.HourlyForecastItemBinding
import app.util2.ForecastListAdapter
import app.weather.model.TempUnit
import com.android.launcher3.R

class HourlyForecastAdapter : ForecastListAdapter(HourlyForecastDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HourlyForecastViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewDataBinding = DataBindingUtil.inflate<HourlyForecastItemBinding>(
            inflater,
            R.layout.home_hourly_forecast_item_lib,
            parent,
            false,
        )

        return HourlyForecastViewHolder(viewDataBinding)
    }

    override fun onBindViewHolder(holder: HourlyForecastViewHolder, position: Int) {
        val weather = getItem(position)
        holder.binding.setItem(weather)
    }

    override fun onBindViewHolder(
        holder: HourlyForecastViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // If the payloads is not empty, do a partial bind containing
        // only the new temperature unit
        if (payloads.isNotEmpty() && payloads.first() is TempUnit) {
            val weather = getItem(position)
            // Only this text is rewritten, so all other bound fields keep their values from the
            // last full bind.
            holder.binding.textTemperature.text = weather.formatSelectedTemperature()
        } else {
            // Empty or non-unit payloads are left to ForecastListAdapter's handling.
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
