/*
 * Builds, by id, an IP-based location repository, a debug interceptor, the holiday API service,
 * the hotwords use case or the search DAO, each from the object that provider returns.
 * debugInterceptor() serves id 1 and any id outside 0 to 4: for id 1 provider must yield an
 * Application whose applicationContext is used, while other ids pass the provided Context as it
 * is.
 */
package app.di

import android.app.Application
import android.content.Context
import calendar.data.HolidayApi
import hotwords.domain.HotwordsUseCase as HotwordsInteractor
import domain.HotwordsRepository
import app.json.ClientConfig
import app.json.JsonAdapterType
import app.json.ServiceCreator
import app.module.ContextModule
import app.module.NetworkModule
import app.module.SearchModule
import app.network.DebugInterceptor
import weather.api.GeoService
import app.weather.location.IpLocationRepository
import com.google.android.gms.internal.measurement.t0_2
import com.welrovan.android.search.db.SearchDB

/** Provider whose [id] selects which dependency [get] creates. */
class NetworkProvider(val dependency: Any, val provider: javax.inject.Provider<Any>, val id: Int) :
    javax.inject.Provider<Any> {

    fun debugInterceptor(): DebugInterceptor {
        return when (id) {
            1 -> {
                val module = dependency as RetrofitModule
                val context: Context = provider.get() as Application
                DebugInterceptor(context.applicationContext)
            }
            else -> {
                val module = dependency as ContextModule
                DebugInterceptor(provider.get() as Context)
            }
        }
    }

    override fun get(): Any {
        return when (id) {
            0 -> {
                val module = dependency as t0_2
                IpLocationRepository(provider.get() as GeoService)
            }
            1 -> debugInterceptor()
            2 -> {
                val module = dependency as NetworkModule
                // When the JVM system property holiday.base_url is set, it replaces the fixed
                // default base URL; a new service is created on each call.
                val holidayApi = ServiceCreator(
                    System.getProperty("holiday.base_url") ?: "https://firebasestorage.googleapis.com/",
                    HolidayApi::class.java,
                    provider.get() as ClientConfig,
                    convertorType = JsonAdapterType.MOSHI
                ).createService()
                // checkNotNull throws IllegalStateException if no service was created.
                checkNotNull(holidayApi)
                holidayApi
            }
            3 -> {
                val module = dependency // the hotwords module, merged into app.events.CalendarHelper
                HotwordsInteractor(provider.get() as HotwordsRepository)
            }
            4 -> {
                val module = dependency as SearchModule
                // The DAO is fetched from the SearchDB on every call, and a null DAO fails the
                // checkNotNull below.
                val searchDao = (provider.get() as SearchDB).getSearchDao()
                checkNotNull(searchDao)
                searchDao
            }
            else -> debugInterceptor()
        }
    }
}
