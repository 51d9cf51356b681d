/*
 * Supplies, by id, a new location repository (0), the logger (1) or context (3) that a module
 * already holds, or an HTTP logging interceptor for id 2 and every other id. Both interceptor()
 * branches build a new interceptor with level NONE and differ only in the module type that
 * dependency must be cast to.
 */
package app.di

import app.di3.ApplicationModule
import app.module.AppModule as ContextHolder
import app.module.ContextModule
import app.module.NetworkModule
import app.weather.location.AppLocationRepository
import com.google.android.gms.internal.measurement.t0_2
import okhttp3.logging.HttpLoggingInterceptor

/** Provider whose [id] selects which dependency [get] creates. */
class MiscProvider(val dependency: Any, val id: Int) : javax.inject.Provider<Any> {

    fun interceptor(): HttpLoggingInterceptor {
        return when (id) {
            2 -> {
                val module = dependency as NetworkModule
                HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.NONE
                }
            }

            else -> {
                val module = dependency as ContextModule
                HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.NONE
                }
            }
        }
    }

    override fun get(): Any {
        return when (id) {
            0 -> {
                val module = dependency as t0_2
                AppLocationRepository()
            }

            1 -> {
                val logger = (dependency as ApplicationModule).logger
                // checkNotNull makes a null logger, like the null context check below, fail with
                // IllegalStateException instead of being injected.
                checkNotNull(logger)
                logger
            }

            2 -> interceptor()

            3 -> {
                val context = (dependency as ContextHolder).context
                checkNotNull(context)
                context
            }

            else -> interceptor()
        }
    }
}
