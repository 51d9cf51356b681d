package app.util2

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.forecast.HourlyForecastViewHolder
import app.weather.model.HourlyForecast

/** A list of hourly forecasts, diffed with the given callback. */
abstract class ForecastListAdapter(callback: DiffUtil.ItemCallback<HourlyForecast>) :
    ListAdapter<HourlyForecast, HourlyForecastViewHolder>(callback)
