package app.weather.model

/**
 * Temperature unit system: metric (°C) or imperial (°F).
 */
enum class TempUnit(val symbol: String) {
    UNIT_METRIC("C"),
    UNIT_IMPERIAL("F"),
}
