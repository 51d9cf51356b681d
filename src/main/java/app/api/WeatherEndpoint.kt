package app.api

/**
 * The weather backend endpoint a request goes to; [value] names it in the API call events.
 */
enum class WeatherEndpoint(val value: String) {
    WEATHER_ADAPTER("weatherAdapter"),
    CURRENT_WEATHER("currentWeather"),
    GEOLOCATION("GetCurrGeoCode"),
    DAILY_FORECAST("dailyForecast"),
    HOURLY_FORECAST("hourlyForecast"),
    AIR_QUALITY("getAirPollution"),
    UNIDENTIFIED("unidentified"),
}
