package app.weather.model

import app.aqi.AqiLevel

/** The air quality index of a place (US AQI from PM2.5) and its level. */
data class AirQualityData(val aqi: Int, val level: AqiLevel)
