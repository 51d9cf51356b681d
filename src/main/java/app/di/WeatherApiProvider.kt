/*
 * Provides, by id, a weather info query (0), the WeatherApi service built against
 * ApiConstants.WEATHER_BASE_URL with Moshi (1), a calendar repository (2) or, for any other id, a
 * debug interceptor over the Context from provider. No result is cached, so each get builds a new
 * object.
 */
package app.di

import android.content.Context
import calendar.data.CalendarDataSource
import calendar.data.CalendarEventDataSource
import app.calendar.data.CalendarRepositoryImpl
import app.json.ClientConfig
import app.json.JsonAdapterType
import app.json.ServiceCreator
import app.weather.ApiConstants
import app.module.CacheModule
import app.network.DebugInterceptor
import weather.api.WeatherApi
import repository.WeatherDataSource
import app.weather.query.WeatherInfoQuery
import colorhsv.DisplayUtils

/** Provider whose [id] selects which dependency [get] creates. */
class WeatherApiProvider(val dependency: Any, val provider: javax.inject.Provider<Any>, val id: Int) : javax.inject.Provider<Any> {

    /**
     * The argument order is swapped: the first argument becomes provider and the second becomes
     * dependency, and id is fixed at 2, the branch that calls get on dependency for the event data
     * source.
     */
    constructor(provider: javax.inject.Provider<Any>, dependency: javax.inject.Provider<Any>) : this(dependency, provider, 2)

    override fun get(): Any {
        return when (id) {
            0 -> {
                val module = dependency as DisplayUtils
                WeatherInfoQuery(provider.get() as WeatherDataSource)
            }
            1 -> {
                val module = dependency as RetrofitModule
                // A new service is created on each call for the weather base URL (setting weather.base_url).
                val weatherApi = ServiceCreator(
                    ApiConstants.WEATHER_BASE_URL,
                    WeatherApi::class.java,
                    provider.get() as ClientConfig,
                    convertorType = JsonAdapterType.MOSHI
                ).createService()
                // A null service fails here with IllegalStateException.
                checkNotNull(weatherApi)
                weatherApi
            }
            2 -> {
                // Both data sources are read on each call, so the repository gets whatever the two
                // providers return at that moment.
                CalendarRepositoryImpl(
                    dataSource = provider.get() as CalendarDataSource,
                    eventDataSource = (dependency as javax.inject.Provider<*>).get() as CalendarEventDataSource
                )
            }
            else -> {
                val module = dependency as CacheModule
                DebugInterceptor(provider.get() as Context)
            }
        }
    }
}
