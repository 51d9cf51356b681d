package app.di

import app.di3.ApplicationModule
import app.module.ContextHolder
import app.module.ContextModule
import app.module.NetworkModule
import app.weather.location.AppLocationRepository
import com.google.android.gms.internal.measurement.t0_2

/** Provider whose [id] selects which dependency [get] creates. */
class MiscProvider(val dependency: Any, val id: Int) : javax.inject.Provider<Any> {

    /**
     * Id 2 and every other id build the same object with c set to NONE. Only the dependency cast
     * differs.
     */
    fun interceptor(): wm.a_2 {
        return when (id) {
            2 -> {
                val module = dependency as NetworkModule
                wm.a_2(0).apply {
                    c = wm.a_2.a_3.NONE
                }
            }

            else -> {
                val module = dependency as ContextModule
                wm.a_2(0).apply {
                    c = wm.a_2.a_3.NONE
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
                // Returns the module's existing logger rather than a new one, so repeated calls
                // give the same instance.
                val logger = (dependency as ApplicationModule).logger
                checkNotNull(logger)
                logger
            }

            // Any id other than 0, 1 and 3 falls through to interceptor().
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
