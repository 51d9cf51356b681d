/*
 * Each nested class keeps the AppComponentApi and, on every get(), calls the one provide method
 * matching its type. The factory therefore resolves a dependency only when it asks for it. Whether
 * each call yields a new or a shared object is decided by the AppComponentApi implementation.
 */
package app.calendar.injection

import javax.inject.Provider

/** The providers AddEditEventViewModelFactory is built from, each over the app's component. */
object CalendarComponent {
    /**
     * Same source as CalendarModule.ContextProvider: the Application.
     */
    class ApplicationProvider(private val c: AppComponentApi) : Provider<android.app.Application> { override fun get() = c.provideApplication() }
    class UseCaseDependenciesProvider(private val c: AppComponentApi) : Provider<app.calendar.usecase.UseCaseDependencies> { override fun get() = c.provideUseCaseDependencies() }
    class DeleteCalendarEventUseCaseProvider(private val c: AppComponentApi) : Provider<app.calendar.usecase.DeleteCalendarEventUseCase> { override fun get() = c.provideDeleteCalendarEventUseCase() }
    class UpdateEventUseCaseProvider(private val c: AppComponentApi) : Provider<app.calendar.usecase.UpdateEventUseCase> { override fun get() = c.provideUpdateEventUseCase() }
    /**
     * Yields a GetCalendarEventByIdUseCase through provideCalendarEventUseCase.
     */
    class GetCalendarEventUseCaseProvider(private val c: AppComponentApi) : Provider<app.calendar.usecase.GetCalendarEventByIdUseCase> { override fun get() = c.provideCalendarEventUseCase() }
    class DeleteThisAppointmentUseCaseProvider(private val c: AppComponentApi) : Provider<app.calendar.usecase.DeleteThisAppointmentUseCase> { override fun get() = c.provideDeleteThisAppointmentUseCase() }
    /**
     * Yields DeleteThisAndUpcomingAppointmentsUseCase, a different type from the one
     * DeleteThisAndUpcomingUseCaseProvider returns.
     */
    class DeleteUpcomingAppointmentsUseCaseProvider(private val c: AppComponentApi) : Provider<app.calendar.usecase.DeleteThisAndUpcomingAppointmentsUseCase> { override fun get() = c.provideDeleteUpcomingAppointmentsUseCase() }
    /**
     * That use case carries the context, the next-event lookup and the reminder manager.
     */
    class ScheduleNextEventUseCaseProvider(private val c: AppComponentApi) : Provider<app.calendar.usecase.ScheduleNextEventUseCase> { override fun get() = c.provideScheduleNextEventUseCase() }
    class DeleteThisAndUpcomingUseCaseProvider(private val c: AppComponentApi) : Provider<app.calendar.usecase.DeleteThisAndUpcomingUseCase> { override fun get() = c.provideDeleteThisAndUpcomingUseCase() }
    /**
     * A different type from UseCaseDependenciesProvider's; the two are not interchangeable.
     */
    class DefaultUseCaseDependenciesProvider(private val c: AppComponentApi) : Provider<app.calendar.usecase.DefaultUseCaseDependencies> { override fun get() = c.provideDefaultUseCaseDependencies() }
}
