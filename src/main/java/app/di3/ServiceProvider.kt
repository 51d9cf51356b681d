package app.di3

import app.binding.DefaultBinding
import calendar.data.HolidayApi
import calendar.data.HolidayRemoteDataSource
import app.net.cache.CacheControlInterceptor
import c9.d_2
import ci.a_2
import com.google.firebase.perf.session.SessionManager
import remoteconfig.RemoteConfigStore

class ServiceProvider(val module: Any, val id: Int) : a_2<Any> {
    override fun get(): Any {
        // Any id above 3 returns a new DefaultBinding. For id 1, module must supply a HolidayApi.
        when (id) {
            0 -> {
                return d_2.l(SessionManager.getInstance())
            }
            1 -> {
                return HolidayRemoteDataSource((module as a_2<*>).get() as HolidayApi)
            }
            2 -> {
                return CacheControlInterceptor()
            }
            3 -> {
                // The value is read on each get() call and not cached here.
                return RemoteConfigStore.getInstance().getValue("hotword_api_response_wait_time")
            }
        }
        return DefaultBinding()
    }
}
