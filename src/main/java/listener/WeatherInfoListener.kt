package listener

/** What the weather screen does on a tap of its current-conditions view: retry, or switch °C/°F. */
interface WeatherInfoListener {
    fun onRetry()

    fun onUnitToggle()

    fun onActionClick() {}
}
