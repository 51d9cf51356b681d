/*
 * Supplies the repository and the next-occurrence lookup that DeleteThisAppointmentInvoke uses.
 */
package app.calendar.usecase

import app.datetime.nextRecurrence
import calendar.HolidayRepository
import calendar2.CalendarEvent
import kotlinx.coroutines.CoroutineDispatcher
import java.time.LocalDateTime

class DeleteThisAppointmentUseCase(
    val repository: HolidayRepository,
    val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * Sets the reminder's hour and minute on the selected date and returns nextRecurrence's result
     * unchanged, so it may be null. It throws if the reminder time is null.
     */
    fun adjustToEventTime(selectedDate: LocalDateTime, event: CalendarEvent): LocalDateTime? {
        val update = selectedDate
            .withHour(event.getReminderTime()!!.hour)
            .withMinute(event.getReminderTime()!!.minute)

        val adjustedAppointment = nextRecurrence(
            update, event.repeatType
        )
        return adjustedAppointment
    }

}
