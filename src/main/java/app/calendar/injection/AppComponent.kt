package app.calendar.injection

import android.app.Application
import app.di.ApiProvider
import app.di.AppServiceProvider
import app.di.MiscProvider
import app.di.NetworkProvider
import app.di.WeatherApiProvider
import app.di.WeatherProvider
import app.di3.ClientProvider
import app.di3.ContextProvider
import app.di3.DependencyProvider
import app.di3.ServiceProvider
import app.module.AppContextHolder
import app.module.AppModule
import app.module.DatabaseProvider
import app.module.HttpClientProvider
import app.module.LocalSourceProvider
import app.module.ServicesModule
import calendar.data.CalendarEventLocalDataSourceImpl
import kotlinx.coroutines.Dispatchers
import reminders.ReminderManager
import app.calendar.usecase.DefaultUseCaseDependencies
import app.calendar.usecase.DeleteCalendarEventUseCase
import app.calendar.usecase.DeleteThisAndUpcomingUseCase
import app.calendar.usecase.DeleteThisAppointmentUseCase
import app.calendar.usecase.DeleteThisAndUpcomingAppointmentsUseCase
import app.calendar.usecase.DayPagesUseCase
import app.calendar.usecase.EventsBetweenDatesUseCase
import app.calendar.usecase.EventsByMonthUseCase
import app.calendar.usecase.EventsByTimeUseCase
import app.calendar.usecase.GetCalendarEventByIdUseCase
import app.calendar.usecase.HolidayListUseCase
import app.calendar.usecase.NextEventUseCase
import app.calendar.usecase.ScheduleNextEventUseCase
import app.calendar.usecase.UpdateEventUseCase
import app.calendar.usecase.UseCaseDependencies

/**
 * Builds the provider graph once per instance and builds a new use case on every provide call.
 * Properties initialize in declaration order, so each provider must stay below the ones it is
 * built from. For example, eventsRepositoryProvider needs the four providers just above it.
 */
class AppComponent(ageModule: AppModule, holder: AppContextHolder,
                   servicesModule: ServicesModule) : AppComponentApi {
    val appModule: AppContextHolder = holder
    // Each factory takes the id of the binding it provides; scoped ones are wrapped once
    val contextProvider = sh.a_2.a(ContextProvider(ageModule, 1))
    /**
     * Passed as is, not wrapped, to DatabaseProvider, AppServiceProvider and WeatherProvider
     * below.
     */
    val databaseModule = ClientProvider(holder, 1)
    val databaseProvider = sh.a_2.a(DatabaseProvider(databaseModule, 0))
    val localSourceProvider = sh.a_2.a(LocalSourceProvider(DependencyProvider(databaseProvider, 1), 0))
    val configProvider = sh.a_2.a(MiscProvider(servicesModule, 2))
    val networkProvider = sh.a_2.a(AppServiceProvider(servicesModule, databaseModule, 1))
    val settingsProvider = sh.a_2.a(ServiceProvider(servicesModule, 2))
    val analyticsProvider = sh.a_2.a(WeatherProvider(servicesModule, databaseModule, 1))
    val eventsRepositoryProvider = sh.a_2.a(HttpClientProvider(
        servicesModule, configProvider, networkProvider, settingsProvider, analyticsProvider))
    val dataSourceProvider = sh.a_2.a(NetworkProvider(servicesModule, eventsRepositoryProvider, 2))
    val dataProvider = sh.a_2.a(ServiceProvider(dataSourceProvider, 1))
    /**
     * The repository and preference providers are built over the same localSourceProvider and
     * dataProvider objects.
     */
    val repositoryProvider = sh.a_2.a(ApiProvider(localSourceProvider, dataProvider))
    val preferenceRepositoryProvider = sh.a_2.a(WeatherApiProvider(localSourceProvider, dataProvider))


    override fun provideCalendarEventUseCase() = GetCalendarEventByIdUseCase(
        repositoryProvider.get(), Dispatchers.IO)

    override fun provideUpdateEventUseCase() = UpdateEventUseCase(
        repositoryProvider.get(), Dispatchers.IO)

    /**
     * Unlike most use cases here, this one gets no dispatcher.
     */
    override fun provideDefaultUseCaseDependencies() = DefaultUseCaseDependencies(
        repositoryProvider.get())

    override fun provideUseCaseDependencies() = UseCaseDependencies(
        repositoryProvider.get(),Dispatchers.IO)

    override fun provideDayPagesUseCase() = DayPagesUseCase(
        preferenceRepositoryProvider.get(), Dispatchers.IO)

    override fun provideApplication(): Application {
        val application = appModule.application
        checkNotNull(application)
        return application
    }
    override fun provideDeleteThisAndUpcomingUseCase() = DeleteThisAndUpcomingUseCase(
        repositoryProvider.get())

    override fun provideEventsByMonthUseCase(): EventsByMonthUseCase {
        // Takes the DAO straight from the database provider and wraps it in a new local data
        // source, without going through repositoryProvider.
        val eventDao = databaseProvider.get().getEventDao()
        checkNotNull(eventDao)
        return EventsByMonthUseCase(
            CalendarEventLocalDataSourceImpl(eventDao),
            Dispatchers.IO)
    }

    override fun provideEventsBetweenDatesUseCase(): EventsBetweenDatesUseCase {
        val eventDao = databaseProvider.get().getEventDao()
        checkNotNull(eventDao)
        return EventsBetweenDatesUseCase(
            CalendarEventLocalDataSourceImpl(eventDao),
            Dispatchers.IO)
    }

    /**
     * Calls provideReminderManager, so each schedule use case gets its own ReminderManager and
     * NextEventUseCase.
     */
    override fun provideScheduleNextEventUseCase() = ScheduleNextEventUseCase(
        contextProvider.get(), NextEventUseCase(repositoryProvider.get()), provideReminderManager())

    override fun provideDeleteUpcomingAppointmentsUseCase() = DeleteThisAndUpcomingAppointmentsUseCase(
        repositoryProvider.get(), Dispatchers.IO)

    override fun provideDeleteCalendarEventUseCase() = DeleteCalendarEventUseCase(
        repositoryProvider.get(), Dispatchers.IO)

    /**
     * Uses provideUpdateEventUseCase and provideCalendarEventUseCase, so the manager gets new
     * instances of both on Dispatchers.IO.
     */
    override fun provideReminderManager() = ReminderManager(
        EventsByTimeUseCase(repositoryProvider.get()),
        NextEventUseCase(repositoryProvider.get()),
        provideUpdateEventUseCase(),
        provideCalendarEventUseCase())

    override fun provideDeleteThisAppointmentUseCase() = DeleteThisAppointmentUseCase(
        repositoryProvider.get(), Dispatchers.IO)

    override fun provideHolidayListUseCase() = HolidayListUseCase(
        repositoryProvider.get(), Dispatchers.IO)

}
