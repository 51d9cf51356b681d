package cache

import app.weather.model.CurrentWeatherSummary

/**
 * The last weather summary shown, by key, kept for the life of the process so the weather screen can
 * show it at once while it fetches a fresh one.
 */
object WeatherCache {
    private val data = HashMap<String, CurrentWeatherSummary>()

    @Synchronized
    fun save(summary: CurrentWeatherSummary, key: String) {
        data[key] = summary
    }

    /** The summary saved under [key]; with [keep] false it is taken out of the cache. */
    @Synchronized
    fun getData(key: String, keep: Boolean): CurrentWeatherSummary? = if (keep) data[key] else data.remove(key)
}
