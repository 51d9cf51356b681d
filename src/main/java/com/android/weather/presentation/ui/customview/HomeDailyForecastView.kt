/*
 * Shows a vertical list of daily weather summaries. The layout is inflated into this view when it
 * is built, the list gets a vertical layout manager and the adapter, and setData passes each new
 * list to that adapter.
 */
package com.android.weather.presentation.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DailyForecastBinding
import app.forecast.DailyForecastAdapter
import app.weather.model.DailyWeatherSummaryItemData
import com.android.launcher3.R

/** The weather screen's 7-day list. */
class HomeDailyForecastView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val adapter = DailyForecastAdapter()
    /**
     * attachToRoot is true, so the inflated layout becomes a child of this view at once.
     */
    val binding: DailyForecastBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.home_daily_forecast_view, this, true)

    /**
     * Runs after the property initialisers above, so binding and adapter are already set when the
     * list is wired.
     */
    init {
        binding.dailyList.layoutManager = LinearLayoutManager(context)
        binding.dailyList.adapter = adapter
    }

    fun setData(list: List<DailyWeatherSummaryItemData>) = adapter.submitList(list)
}
