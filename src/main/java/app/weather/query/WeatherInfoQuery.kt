package app.weather.query

import repository.WeatherDataSource

/** The weather query that app/di/WeatherApiProvider id 0 builds over the weather data source. */
class WeatherInfoQuery(val repository: WeatherDataSource)
