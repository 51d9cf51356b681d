package app.di3

import app.module.AppContextHolder
import c9.d_2
import ci.a_2
import java.util.TreeSet

class ClientProvider(val module: Any, val id: Int) : a_2<Any> {
    override fun get(): Any {
        // Any id other than 0 or 1 builds a new logging interceptor on each call.
        when (id) {
            0 -> {
                return d_2.l((module as ApplicationModule).task)
            }
            1 -> {
                return d_2.o((module as AppContextHolder).application)
            }
        }
        // Redacted headers, thus making sure no sensitive info would be logged.
        val loggingInterceptor = wm.a_2(androidx.concurrent.futures.a_2())
        // Case-insensitive, so "X-Auth-Token" and any other casing match the same entry.
        val headers: MutableSet<String> =
            TreeSet<String>(String.CASE_INSENSITIVE_ORDER)
        // Existing entries are copied first, so they aren't lost when b is replaced.
        headers.addAll(loggingInterceptor.b)
        headers.add("x-auth-token")
        loggingInterceptor.b = headers
        val level = wm.a_2.a_3.NONE
        loggingInterceptor.c = level
        return loggingInterceptor
    }
}
