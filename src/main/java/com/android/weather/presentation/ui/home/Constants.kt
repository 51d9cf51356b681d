package com.android.weather.presentation.ui.home

/** Event names of the weather screen. */
object Constants {
    const val EVENT_CLICK_WEATHER_INFO = "platform_weather_screen_aqi_info_click"
}
