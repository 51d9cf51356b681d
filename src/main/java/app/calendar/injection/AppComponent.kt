/*
 * Builds the calendar app's object graph by hand. The field initializers chain factory objects
 * from the three modules into Dagger DoubleCheck providers, and the override methods assemble use
 * cases and a ReminderManager from those providers. Field initializers run in declaration order,
 * so each provider is declared after the providers it takes. A scoped provider creates its object
 * on the first get() and returns that same instance afterwards, so all use cases share one
 * repository and one database. The use cases and the ReminderManager themselves are built anew on
 * every call.
 */
package app.calendar.injection

import android.app.Application
import android.content.Context
import app.calendar.data.CalendarRepository
import app.calendar.data.CalendarRepositoryImpl
import javax.inject.Provider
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
import app.module.NetworkModule
import app.module.ServiceProvider as LocalSourceProvider
import com.welrovan.android.calendarhome.data.database.CalendarDatabase
import dagger.internal.DoubleCheck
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
 * The casts below change only generic type arguments, which are erased at run time, so a wrong
 * type shows up as a ClassCastException where the value is first used, not here.
 */
@Suppress("UNCHECKED_CAST")
class AppComponent(ageModule: AppModule, holder: AppContextHolder,
                   servicesModule: NetworkModule) : AppComponentApi {
    /**
     * Holds the AppContextHolder passed as holder; only provideApplication reads from it.
     */
    val appModule: AppContextHolder = holder
    // Each factory takes the id of the binding it provides; scoped ones are wrapped once
    val contextProvider = DoubleCheck.provider(ContextProvider(ageModule, 1)) as Provider<Context>
    /**
     * Not wrapped in DoubleCheck, so it is not cached itself; the three providers that take it are
     * cached instead.
     */
    val databaseModule = ClientProvider(holder, 1)
    val databaseProvider = DoubleCheck.provider(DatabaseProvider(databaseModule, 0))
    /**
     * LocalSourceProvider is the alias for app.module.ServiceProvider, not the
     * app.di3.ServiceProvider used for settingsProvider and dataProvider. Only the outer provider
     * is cached, and the inner DependencyProvider is reached through it.
     */
    val localSourceProvider = DoubleCheck.provider(LocalSourceProvider(DependencyProvider(databaseProvider, 1), 0)) as Provider<Any>
    val configProvider = DoubleCheck.provider(MiscProvider(servicesModule, 2))
    val networkProvider = DoubleCheck.provider(AppServiceProvider(servicesModule, databaseModule, 1))
    val settingsProvider = DoubleCheck.provider(ServiceProvider(servicesModule, 2))
    val analyticsProvider = DoubleCheck.provider(WeatherProvider(servicesModule, databaseModule, 1))
    /**
     * Takes the four cached providers above, typed as a logging interceptor, an OkHttp cache, a
     * cache-control interceptor and a debug interceptor, so all four must keep producing those
     * types.
     */
    val eventsRepositoryProvider = DoubleCheck.provider(HttpClientProvider(
        servicesModule, configProvider as Provider<okhttp3.logging.HttpLoggingInterceptor>, networkProvider as Provider<okhttp3.Cache>,
        settingsProvider as Provider<app.net.cache.CacheControlInterceptor>, analyticsProvider as Provider<app.network.DebugInterceptor>)) as Provider<Any>
    val dataSourceProvider = DoubleCheck.provider(NetworkProvider(servicesModule, eventsRepositoryProvider, 2))
    val dataProvider = DoubleCheck.provider(ServiceProvider(dataSourceProvider, 1))
    /**
     * Both repositories are built from the same cached local source and data providers. Most use
     * cases take repositoryProvider, while only provideDayPagesUseCase takes
     * preferenceRepositoryProvider.
     */
    val repositoryProvider = DoubleCheck.provider(ApiProvider(localSourceProvider, dataProvider)) as Provider<CalendarRepository>
    val preferenceRepositoryProvider = DoubleCheck.provider(WeatherApiProvider(localSourceProvider, dataProvider)) as Provider<CalendarRepositoryImpl>


    override fun provideCalendarEventUseCase() = GetCalendarEventByIdUseCase(
        repositoryProvider.get(), Dispatchers.IO)

    override fun provideUpdateEventUseCase() = UpdateEventUseCase(
        repositoryProvider.get(), Dispatchers.IO)

    override fun provideDefaultUseCaseDependencies() = DefaultUseCaseDependencies(
        repositoryProvider.get())

    override fun provideUseCaseDependencies() = UseCaseDependencies(
        repositoryProvider.get(),Dispatchers.IO)

    override fun provideDayPagesUseCase() = DayPagesUseCase(
        preferenceRepositoryProvider.get(), Dispatchers.IO)

    /**
     * Throws IllegalStateException if the holder has no application set.
     */
    override fun provideApplication(): Application {
        val application = appModule.application
        checkNotNull(application)
        return application
    }
    override fun provideDeleteThisAndUpcomingUseCase() = DeleteThisAndUpcomingUseCase(
        repositoryProvider.get())

    /**
     * Reads events straight from the database's event DAO instead of through the repository. A
     * null DAO throws IllegalStateException, and the cast fails if the database provider yields
     * anything but a CalendarDatabase.
     */
    override fun provideEventsByMonthUseCase(): EventsByMonthUseCase {
        val eventDao = (databaseProvider.get() as CalendarDatabase).getEventDao()
        checkNotNull(eventDao)
        return EventsByMonthUseCase(
            CalendarEventLocalDataSourceImpl(eventDao),
            Dispatchers.IO)
    }

    /**
     * Follows the same path as provideEventsByMonthUseCase; each call wraps the shared DAO in a
     * new local data source.
     */
    override fun provideEventsBetweenDatesUseCase(): EventsBetweenDatesUseCase {
        val eventDao = (databaseProvider.get() as CalendarDatabase).getEventDao()
        checkNotNull(eventDao)
        return EventsBetweenDatesUseCase(
            CalendarEventLocalDataSourceImpl(eventDao),
            Dispatchers.IO)
    }

    /**
     * Calls provideReminderManager, so each scheduling use case gets its own ReminderManager,
     * while all of them share the one cached repository.
     */
    override fun provideScheduleNextEventUseCase() = ScheduleNextEventUseCase(
        contextProvider.get(), NextEventUseCase(repositoryProvider.get()), provideReminderManager())

    override fun provideDeleteUpcomingAppointmentsUseCase() = DeleteThisAndUpcomingAppointmentsUseCase(
        repositoryProvider.get(), Dispatchers.IO)

    override fun provideDeleteCalendarEventUseCase() = DeleteCalendarEventUseCase(
        repositoryProvider.get(), Dispatchers.IO)

    /**
     * All four use cases are new on each call, and two of them come from the methods above, so
     * changes there carry over here.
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
