package app.forecast

import androidx.recyclerview.widget.RecyclerView
import app.binding.DailyForecastItemBinding
import app.binding.HourlyForecastItemBinding

/** A row of the daily list. */
class DailyForecastViewHolder(val binding: DailyForecastItemBinding) : RecyclerView.ViewHolder(binding.root)

/** A row of the hourly list. */
class HourlyForecastViewHolder(val binding: HourlyForecastItemBinding) : RecyclerView.ViewHolder(binding.root)
