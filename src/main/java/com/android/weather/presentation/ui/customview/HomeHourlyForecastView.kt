/*
 * Shows the hourly forecast as a list that scrolls sideways. The layout is inflated into this view
 * when it is built. The list then gets a horizontal layout manager, the adapter, and a scroll
 * listener built with this view. setData passes each new list to the adapter.
 */
package com.android.weather.presentation.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.HourlyForecastBinding
import app.forecast.HourlyForecastAdapter
import app.weather.model.HourlyForecast
import app.weather.ui.HourlyForecastScrollListener
import com.android.launcher3.R

/** The weather screen's 24-hour list. */
class HomeHourlyForecastView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val adapter = HourlyForecastAdapter()
    val binding: HourlyForecastBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.home_hourly_forecast_view, this, true)

    init {
        // reverseLayout is false, so the first hour sits at the start edge and later hours follow
        // towards the end.
        binding.recyclerList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerList.adapter = adapter
        // Added once, in init, so each view has a single scroll listener however often setData
        // runs.
        binding.recyclerList.addOnScrollListener(HourlyForecastScrollListener(this))
    }

    fun setData(list: List<HourlyForecast>) = adapter.submitList(list)
}
