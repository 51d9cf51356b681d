package app.weather

/**
 * Base URLs of the weather backend and the IP-geolocation service. The setting `weather.base_url`
 * (a system property, set in runs and tests) points both at another server.
 */
object ApiConstants {
    val WEATHER_BASE_URL: String get() = System.getProperty("weather.base_url") ?: "https://service-a.example/apps/v2/"

    val BASE_URL: String get() = System.getProperty("weather.base_url") ?: "https://service-a.example/apps/v2/"
}
