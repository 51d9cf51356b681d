package app.calendar.recurrence

import app.events2.EventRepeatType
import app.interop.DailyRecurrenceGenerator
import app.misc.YearlyRecurrenceGenerator
import app.support.NoRepeatRecurrenceEvents
import com.google.android.gms.internal.measurement.a3_2
import com.google.android.gms.internal.measurement.t0_2

fun createGenerator(type: EventRepeatType): RecurrenceGenerator {
    // Every call builds a new generator. Types without their own branch get
    // NoRepeatRecurrenceEvents.
    return when (type) {
        EventRepeatType.Daily -> {
            DailyRecurrenceGenerator()
        }
        EventRepeatType.Weekly -> {
            t0_2()
        }
        EventRepeatType.Monthly -> a3_2()
        EventRepeatType.Yearly -> {
           YearlyRecurrenceGenerator()
        }
        else -> {
            NoRepeatRecurrenceEvents()
        }
    }
}
