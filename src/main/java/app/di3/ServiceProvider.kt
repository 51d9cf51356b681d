/*
 * Returns one service per id: 0 the shared SessionManager, 1 a holiday data source around a
 * HolidayApi drawn from a wrapped provider, 2 a cache-control interceptor, 3 a long remote-config
 * value, and any other id a DefaultBinding.
 */
package app.di3

import app.binding.DefaultBinding
import calendar.data.HolidayApi
import calendar.data.HolidayRemoteDataSource
import app.net.cache.CacheControlInterceptor
import javax.inject.Provider
import com.google.firebase.perf.session.SessionManager
import remoteconfig.RemoteConfigStore

class ServiceProvider(val module: Any, val id: Int) : Provider<Any> {
    override fun get(): Any {
        when (id) {
            0 -> {
                return checkNotNull(SessionManager.getInstance())
            }
            1 -> {
                // Ids 1 and 2 and the fallback build a new object on each get, and id 3 re-reads
                // the store each time rather than caching it.
                return HolidayRemoteDataSource((module as Provider<*>).get() as HolidayApi)
            }
            2 -> {
                return CacheControlInterceptor()
            }
            3 -> {
                return RemoteConfigStore.getInstance().getLong("hotword_api_response_wait_time")
            }
        }
        return DefaultBinding()
    }
}
