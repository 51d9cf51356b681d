/*
 * Observer callback that discards every summary update it receives.
 */
package weather.widget

import app.weather.model.CurrentWeatherSummary

internal object NoopUnitHandler : (CurrentWeatherSummary) -> Unit {
    override fun invoke(summary: CurrentWeatherSummary) {}
}
