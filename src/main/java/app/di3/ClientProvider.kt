package app.di3

import app.module.AppContextHolder
import javax.inject.Provider
import okhttp3.logging.HttpLoggingInterceptor

class ClientProvider(val module: Any, val id: Int) : Provider<Any> {
    override fun get(): Any {
        // Any id other than 0 or 1 builds a new logging interceptor on each call.
        when (id) {
            0 -> {
                return checkNotNull((module as ApplicationModule).task)
            }
            1 -> {
                return checkNotNull((module as AppContextHolder).application)
            }
        }
        // Redacted headers, thus making sure no sensitive info would be logged.
        val loggingInterceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT)
        // Case-insensitive, so "X-Auth-Token" and any other casing match the same entry; existing
        // entries are kept.
        loggingInterceptor.redactHeader("x-auth-token")
        val level = HttpLoggingInterceptor.Level.NONE
        loggingInterceptor.level = level
        return loggingInterceptor
    }
}
