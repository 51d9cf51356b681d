/*
 * Implements AdDependencies with a single ViewModelFactory whose map pairs each calendar
 * view-model class with a Provider that builds it from sdkComponent. The event form and the day
 * view go through their own factory classes, each given one small provider per dependency wrapping
 * the same sdkComponent. The home page's provider is written inline. Each viewModelFactory() call
 * builds a new map and new providers.
 */
package injection

import androidx.lifecycle.ViewModel
import app.calendar.addevent.AddEditEventViewModel
import app.calendar.addevent.AddEditEventViewModelFactory
import app.calendar.injection.CalendarComponent
import app.calendar.injection.CalendarModule
import app.calendar.presentation.CalendarHomeViewModel
import app.dayview.DayViewViewModel
import app.injection.ViewModelFactory
import javax.inject.Provider

/** Builds the calendar screens' view models (form, day view, home page) over the app's component. */
class AdDependenciesImpl(private val sdkComponent: SdkComponent) : AdDependencies {
    /**
     * The map values are cast to Provider<ViewModel>, a generic type the runtime cannot check, so
     * the warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun viewModelFactory(): ViewModelFactory = ViewModelFactory(
        mapOf(
            AddEditEventViewModel::class.java to AddEditEventViewModelFactory(
                CalendarComponent.ApplicationProvider(sdkComponent),
                CalendarComponent.UseCaseDependenciesProvider(sdkComponent),
                CalendarComponent.DeleteCalendarEventUseCaseProvider(sdkComponent),
                CalendarComponent.UpdateEventUseCaseProvider(sdkComponent),
                CalendarComponent.GetCalendarEventUseCaseProvider(sdkComponent),
                CalendarComponent.DeleteThisAppointmentUseCaseProvider(sdkComponent),
                CalendarComponent.DeleteUpcomingAppointmentsUseCaseProvider(sdkComponent),
                CalendarComponent.ScheduleNextEventUseCaseProvider(sdkComponent),
                CalendarComponent.DeleteThisAndUpcomingUseCaseProvider(sdkComponent),
                CalendarComponent.DefaultUseCaseDependenciesProvider(sdkComponent)
            ) as Provider<ViewModel>,
            DayViewViewModel::class.java to app.dayview.ViewModelFactory(
                CalendarModule.ContextProvider(sdkComponent),
                CalendarModule.ViewModelProvider2(sdkComponent),
                CalendarModule.RepositoryProvider(sdkComponent)
            ) as Provider<ViewModel>,
            CalendarHomeViewModel::class.java to Provider<ViewModel> {
                // This body runs on every get(), building a new CalendarHomeViewModel from the
                // five dependencies sdkComponent supplies at that moment.
                CalendarHomeViewModel(sdkComponent.provideApplication(), sdkComponent.provideEventsByMonthUseCase(),
                    sdkComponent.provideEventsBetweenDatesUseCase(), sdkComponent.provideHolidayListUseCase(),
                    sdkComponent.provideScheduleNextEventUseCase())
            }
        )
    )
}
