package app.di2

/** Module of the app's dependency graph that provides the weather service (WeatherServiceProvider). */
class WeatherModule
