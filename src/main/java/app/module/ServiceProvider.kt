/*
 * Creates a new object on each get call, depending on kind. Kind 0 wraps an EventDao from source
 * in a local calendar data source, and any other kind builds a HamburgerViewModel from an
 * Application.
 */
package app.module

import android.app.Application
import app.events2.EventDao
import app.hamburger.HamburgerViewModel
import calendar.data.CalendarEventLocalDataSourceImpl

class ServiceProvider(
    val source: javax.inject.Provider<*>,
    val kind: Int
) : javax.inject.Provider<Any?> {

    override fun get(): Any? {
        return when (kind) {
            0 -> {
                val dao = source.get() as EventDao
                return CalendarEventLocalDataSourceImpl(dao)
            }

            else -> {
                val app = source.get() as Application
                HamburgerViewModel(app)
            }

        }
    }
}
