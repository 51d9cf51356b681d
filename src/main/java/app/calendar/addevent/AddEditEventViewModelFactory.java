/*
 * Supplies AddEditEventViewModel instances for dependency injection by holding one Provider per
 * constructor dependency and resolving them on demand. The constructor takes ten providers from
 * CalendarComponent and stores each unchanged. get() then calls every provider's get() once and
 * passes the ten results positionally to the AddEditEventViewModel constructor. Nothing is cached,
 * so each call to get() builds a separate view model.
 */
package app.calendar.addevent;

import android.app.Application;

import app.calendar.injection.CalendarComponent;
import app.calendar.usecase.DefaultUseCaseDependencies;
import app.calendar.usecase.DeleteCalendarEventUseCase;
import app.calendar.usecase.DeleteThisAndUpcomingUseCase;
import app.calendar.usecase.DeleteThisAppointmentUseCase;
import app.calendar.usecase.DeleteThisAndUpcomingAppointmentsUseCase;
import app.calendar.usecase.GetCalendarEventByIdUseCase;
import app.calendar.usecase.ScheduleNextEventUseCase;
import app.calendar.usecase.UpdateEventUseCase;
import app.calendar.usecase.UseCaseDependencies;

import javax.inject.Provider;

/**
 * Provider for [AddEditEventViewModel].
 */
public final class AddEditEventViewModelFactory implements Provider {
    /**
     * The field names do not follow the declared types: eventRepositoryProvider yields
     * UseCaseDependencies and validationUseCaseProvider yields DeleteThisAndUpcomingUseCase, for
     * example. Match each provider to its constructor argument by type, not by name.
     */
    public final Provider<Application> applicationProvider;
    public final Provider<UseCaseDependencies> eventRepositoryProvider;
    public final Provider<DeleteCalendarEventUseCase> calendarRepositoryProvider;
    public final Provider<UpdateEventUseCase> settingsProvider;
    public final Provider<GetCalendarEventByIdUseCase> getEventUseCaseProvider;
    public final Provider<DeleteThisAppointmentUseCase> saveEventUseCaseProvider;
    public final Provider<DeleteThisAndUpcomingAppointmentsUseCase> deleteEventUseCaseProvider;
    public final Provider<ScheduleNextEventUseCase> reminderUseCaseProvider;
    public final Provider<DeleteThisAndUpcomingUseCase> validationUseCaseProvider;
    public final Provider<DefaultUseCaseDependencies> timeUseCaseProvider;

    /**
     * Each CalendarComponent provider is stored as-is in the field of the matching Provider type.
     * Nothing is resolved here, so building the factory does not create any dependency.
     */
    public AddEditEventViewModelFactory(CalendarComponent.ApplicationProvider application,
                                        CalendarComponent.UseCaseDependenciesProvider eventRepository,
                                        CalendarComponent.DeleteCalendarEventUseCaseProvider calendarRepository,
                                        CalendarComponent.UpdateEventUseCaseProvider settings,
                                        CalendarComponent.GetCalendarEventUseCaseProvider getEventUseCase,
                                        CalendarComponent.DeleteThisAppointmentUseCaseProvider saveEventUseCase,
                                        CalendarComponent.DeleteUpcomingAppointmentsUseCaseProvider deleteEventUseCase,
                                        CalendarComponent.ScheduleNextEventUseCaseProvider reminderUseCase,
                                        CalendarComponent.DeleteThisAndUpcomingUseCaseProvider validationUseCase,
                                        CalendarComponent.DefaultUseCaseDependenciesProvider timeUseCase) {
        this.applicationProvider = application;
        this.eventRepositoryProvider = eventRepository;
        this.calendarRepositoryProvider = calendarRepository;
        this.settingsProvider = settings;
        this.getEventUseCaseProvider = getEventUseCase;
        this.saveEventUseCaseProvider = saveEventUseCase;
        this.deleteEventUseCaseProvider = deleteEventUseCase;
        this.reminderUseCaseProvider = reminderUseCase;
        this.validationUseCaseProvider = validationUseCase;
        this.timeUseCaseProvider = timeUseCase;
    }

    @Override
    public final Object get() {
        // Dependencies are resolved only at this point, in field order, with one get() per
        // provider per call. The result is typed Object because Provider is implemented raw, so
        // callers must cast it to AddEditEventViewModel.
        return new AddEditEventViewModel(
                (Application) this.applicationProvider.get(),
                (UseCaseDependencies) this.eventRepositoryProvider.get(),
                (DeleteCalendarEventUseCase) this.calendarRepositoryProvider.get(),
                (UpdateEventUseCase) this.settingsProvider.get(),
                (GetCalendarEventByIdUseCase) this.getEventUseCaseProvider.get(),
                (DeleteThisAppointmentUseCase) this.saveEventUseCaseProvider.get(),
                (DeleteThisAndUpcomingAppointmentsUseCase) this.deleteEventUseCaseProvider.get(),
                (ScheduleNextEventUseCase) this.reminderUseCaseProvider.get(),
                (DeleteThisAndUpcomingUseCase) this.validationUseCaseProvider.get(),
                (DefaultUseCaseDependencies) this.timeUseCaseProvider.get()
        );
    }
}
