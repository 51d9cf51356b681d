/*
 * Offers the time adjustment used when deleting from a date onward, falling back rather than
 * returning null.
 */
package app.calendar.usecase

import app.datetime.nextRecurrence
import calendar.HolidayRepository
import calendar2.CalendarEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.time.LocalDateTime

class DeleteThisAndUpcomingUseCase(
    val repository: HolidayRepository,
) {
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Moves the start to the reminder's hour and minute, then asks nextRecurrence by repeat type.
     * It returns that adjusted start when the lookup gives null, and throws if the reminder time
     * is null.
     */
    fun adjustToEventTime(startDateTime: LocalDateTime, event: CalendarEvent): LocalDateTime {
        val update = startDateTime
            .withHour(event.getReminderTime()!!.hour)
            .withMinute(event.getReminderTime()!!.minute)

        val adjustedAppointment = nextRecurrence(update, event.repeatType)
        return adjustedAppointment ?: update
    }

}
