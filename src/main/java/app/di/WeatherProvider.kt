/*
 * Provides, by id, a weather info repository over the WeatherApi from provider (0), a debug
 * interceptor (1) or, for any other id, a search repository over the SearchDao from provider.
 */
package app.di

import android.app.Application
import android.content.Context
import app.location.WeatherInfoRepositoryImpl
import app.module.NetworkModule
import app.module.SearchModule
import app.network.DebugInterceptor
import search.SearchDao
import app.search.data.SearchRepositoryImpl
import weather.api.WeatherApi
import com.google.android.gms.internal.measurement.t0_2

/** Provider whose [id] selects which dependency [get] creates. */
class WeatherProvider(val dependency: Any, val provider: javax.inject.Provider<Any>, val id: Int) : javax.inject.Provider<Any> {

    override fun get(): Any {
        return when (id) {
            0 -> {
                val module = dependency as t0_2
                WeatherInfoRepositoryImpl(provider.get() as WeatherApi)
            }
            1 -> {
                val module = dependency as NetworkModule
                // Provider must yield the Application, and the interceptor gets its
                // applicationContext, as in NetworkProvider id 1.
                val context: Context = provider.get() as Application
                DebugInterceptor(context.applicationContext)
            }
            else -> {
                val module = dependency as SearchModule
                SearchRepositoryImpl(provider.get() as SearchDao)
            }
        }
    }
}
