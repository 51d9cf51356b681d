package app.di3

import app.context.ContextHolder
import app.di2.AppConfig2
import c9.d_2
import ci.a_2
import com.welrovan.android.calendarhome.data.database.CalendarDatabase

class DependencyProvider(val module: Any, val id: Int) : a_2<Any> {
    override fun get(): Any {
        // Any id other than 0, 1 or 2 treats module as AppConfig2. A module of another type throws
        // ClassCastException.
        when (id) {
            0 -> {
                return d_2.l(tb.a_2.e())
            }
            1 -> {
                return d_2.o(((module as a_2<*>).get() as CalendarDatabase).eventDao())
            }
            2 -> {
                return d_2.o((module as ContextHolder).context)
            }
        }
        return d_2.o((module as AppConfig2).region)
    }

}
