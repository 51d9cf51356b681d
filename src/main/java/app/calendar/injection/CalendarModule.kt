package app.calendar.injection

import javax.inject.Provider

/** The providers the day view's ViewModelFactory is built from, each over the app's component. */
object CalendarModule {
    class ContextProvider(private val c: AppComponentApi) : Provider<android.app.Application> { override fun get() = c.provideApplication() }
    class ViewModelProvider2(private val c: AppComponentApi) : Provider<app.calendar.usecase.DayPagesUseCase> { override fun get() = c.provideDayPagesUseCase() }
    class RepositoryProvider(private val c: AppComponentApi) : Provider<app.calendar.usecase.EventsBetweenDatesUseCase> { override fun get() = c.provideEventsBetweenDatesUseCase() }
}
