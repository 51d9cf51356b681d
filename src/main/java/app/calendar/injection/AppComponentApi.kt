/*
 * Factory methods the calendar screens' dependency wiring draws from. Each Provider class in
 * CalendarComponent and CalendarModule wraps one of these methods and calls it only when its get()
 * runs.
 */
package app.calendar.injection

import android.app.Application
import app.calendar.usecase.DayPagesUseCase
import app.calendar.usecase.DefaultUseCaseDependencies
import app.calendar.usecase.DeleteCalendarEventUseCase
import app.calendar.usecase.DeleteThisAndUpcomingAppointmentsUseCase
import app.calendar.usecase.DeleteThisAndUpcomingUseCase
import app.calendar.usecase.DeleteThisAppointmentUseCase
import app.calendar.usecase.EventsBetweenDatesUseCase
import app.calendar.usecase.EventsByMonthUseCase
import app.calendar.usecase.GetCalendarEventByIdUseCase
import app.calendar.usecase.HolidayListUseCase
import app.calendar.usecase.ScheduleNextEventUseCase
import app.calendar.usecase.UpdateEventUseCase
import app.calendar.usecase.UseCaseDependencies
import reminders.ReminderManager

/** What the calendar screens' view-model factories take from the app's component. */
interface AppComponentApi {
    /**
     * Backs CalendarComponent.GetCalendarEventUseCaseProvider.
     */
    fun provideCalendarEventUseCase(): GetCalendarEventByIdUseCase
    fun provideUpdateEventUseCase(): UpdateEventUseCase
    /**
     * Separate from provideUseCaseDependencies; each feeds its own CalendarComponent provider.
     */
    fun provideDefaultUseCaseDependencies(): DefaultUseCaseDependencies
    fun provideUseCaseDependencies(): UseCaseDependencies
    /**
     * Backs CalendarModule.ViewModelProvider2 for the day view's factory.
     */
    fun provideDayPagesUseCase(): DayPagesUseCase
    /**
     * The Application is handed out as a context by both CalendarComponent.ApplicationProvider and
     * CalendarModule.ContextProvider.
     */
    fun provideApplication(): Application
    fun provideDeleteThisAndUpcomingUseCase(): DeleteThisAndUpcomingUseCase
    fun provideEventsByMonthUseCase(): EventsByMonthUseCase
    /**
     * Backs CalendarModule.RepositoryProvider.
     */
    fun provideEventsBetweenDatesUseCase(): EventsBetweenDatesUseCase
    fun provideScheduleNextEventUseCase(): ScheduleNextEventUseCase
    /**
     * A different use case from the one provideDeleteThisAndUpcomingUseCase returns; each has its
     * own provider in CalendarComponent.
     */
    fun provideDeleteUpcomingAppointmentsUseCase(): DeleteThisAndUpcomingAppointmentsUseCase
    fun provideDeleteCalendarEventUseCase(): DeleteCalendarEventUseCase
    fun provideReminderManager(): ReminderManager
    fun provideDeleteThisAppointmentUseCase(): DeleteThisAppointmentUseCase
    fun provideHolidayListUseCase(): HolidayListUseCase
}
