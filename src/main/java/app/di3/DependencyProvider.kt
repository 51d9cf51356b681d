/*
 * Returns one dependency per id: 0 from tb.a_2.e(), 1 the event DAO of a database taken from a
 * wrapped provider, 2 a context, and any other id a region from AppConfig2.
 */
package app.di3

import app.module.AppModule as ContextHolder
import app.di2.AppConfig2
import javax.inject.Provider
import com.welrovan.android.calendarhome.data.database.CalendarDatabase

class DependencyProvider(val module: Any, val id: Int) : Provider<Any> {
    override fun get(): Any {
        when (id) {
            0 -> {
                return checkNotNull(tb.a_2.e())
            }
            1 -> {
                return checkNotNull(((module as Provider<*>).get() as CalendarDatabase).getEventDao())
            }
            2 -> {
                return checkNotNull((module as ContextHolder).context)
            }
        }
        return checkNotNull((module as AppConfig2).region)
    }

}
