package app.weather.home

import app.aqi.AqiLevel
import app.weather.model.AirQualityData
import kotlin.math.roundToInt

/** Turns the PM2.5 of the last air-pollution answer into the air quality index the screen shows. */
class AirPollutionCoroutine(private val viewModel: HomeViewModel) {
    operator fun invoke() {
        // concentrations are read to one decimal, as the level ranges are written
        val pm = (viewModel.lastDisplacement * 10).toInt() / 10.0
        val level = AqiLevel.values().firstOrNull { pm <= it.pmRange.second } ?: AqiLevel.HAZARDOUS
        val (pmLow, pmHigh) = level.pmRange
        val (aqiLow, aqiHigh) = level.aqiRange
        val aqi = ((aqiHigh - aqiLow) / (pmHigh - pmLow) * (pm.coerceAtMost(pmHigh) - pmLow) + aqiLow).roundToInt()
        viewModel.airPollution.postValue(AirQualityData(aqi.coerceAtLeast(0), level))
    }
}
