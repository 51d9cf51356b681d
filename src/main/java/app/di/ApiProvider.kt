/*
 * Creates a new dependency on every get call, chosen by id: a forecast query, a geocoding service,
 * a calendar repository, an OkHttp disk cache, an IP geolocation API or a news service. Each
 * branch takes its one input from provider, cast to the type it needs, and branch 2 also calls get
 * on a second Provider held in dependency. Nothing is cached here, and a field of the wrong
 * runtime type fails with ClassCastException.
 */
package app.di

import android.content.Context
import calendar.data.CalendarDataSource
import calendar.data.CalendarEventDataSource
import app.calendar.data.CalendarRepository
import app.di2.NewsModule as NewsServiceModule
import app.json.ClientConfig
import app.json.JsonAdapterType
import app.json.ServiceCreator
import app.module.CacheModule
import app.module.ProviderModule
import app.network.IpGeoApi
import app.network.NewsService
import app.weather.ApiConstants
import weather.api.GeoService
import repository.WeatherDataSource
import app.weather2.ForecastWeatherQuery
import colorhsv.DisplayUtils
import com.google.gson.Gson

/** Provider whose [id] selects which dependency [get] creates. */
class ApiProvider(val dependency: Any, val provider: javax.inject.Provider<*>, val id: Int) : javax.inject.Provider<Any> {

    /**
     * The first argument becomes provider and the second becomes dependency, and id is fixed at 2,
     * the only branch that treats dependency as a Provider.
     */
    constructor(provider: javax.inject.Provider<Any>, dependency: javax.inject.Provider<Any>) : this(dependency, provider, 2)

    override fun get(): Any {
        return when (id) {
            0 -> {
                val module = dependency as DisplayUtils
                ForecastWeatherQuery(provider.get() as WeatherDataSource)
            }
            1 -> {
                val module = dependency as RetrofitModule
                val retrofitParams = provider.get() as ClientConfig
                val url: String = ApiConstants.BASE_URL
                val geoService = ServiceCreator(
                    url,
                    GeoService::class.java,
                    retrofitParams,
                    convertorType = JsonAdapterType.MOSHI
                ).createService()
                // checkNotNull throws IllegalStateException when createService returns null, so
                // injectees never receive null.
                checkNotNull(geoService)
                geoService
            }
            2 -> {
                CalendarRepository(
                    calendarDataSource = provider.get() as CalendarDataSource,
                    calendarEventDataSource = (dependency as javax.inject.Provider<*>).get() as CalendarEventDataSource
                )
            }
            3 -> {
                val module = dependency as CacheModule
                val context = provider.get() as Context
                // The size limit is 10L * 1024 * 1024 = 10,485,760 bytes; the L suffix keeps the
                // product in Long arithmetic, and the files live under the app cache directory.
                okhttp3.Cache(context.cacheDir, 10L * 1024 * 1024)
            }
            4 -> {
                val module = dependency as ProviderModule
                val baseUrl = "https://ssl.geoplugin.net/"
                val client = provider.get() as okhttp3.OkHttpClient
                val gson = Gson()
                // A new Gson and Retrofit are built on each call, with a fixed base URL and the
                // OkHttpClient from provider.
                retrofit2.Retrofit.Builder().apply {
                    baseUrl(baseUrl)
                    addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
                    client(client)
                }.build().create(IpGeoApi::class.java)
            }
            else -> {
                // Ids above 4 expect provider to yield an already built Retrofit, and only create
                // NewsService from it.
                val module = dependency as NewsServiceModule
                (provider.get() as retrofit2.Retrofit).create(NewsService::class.java)
            }
        }
    }
}
