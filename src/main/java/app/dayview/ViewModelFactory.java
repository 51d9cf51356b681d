/*
 * Builds a new DayViewViewModel on every get call, pulling the Application, the DayPagesUseCase
 * and the EventsBetweenDatesUseCase from their providers each time. Each view model therefore gets
 * whatever those providers return at that moment.
 */
package app.dayview;

import android.app.Application;

import app.calendar.injection.CalendarModule;
import app.calendar.usecase.DayPagesUseCase;
import app.calendar.usecase.EventsBetweenDatesUseCase;
import javax.inject.Provider;

public final class ViewModelFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<DayPagesUseCase> eventRepositoryProvider;
    public final Provider<EventsBetweenDatesUseCase> preferencesProvider;

    /**
     * The three CalendarModule types are stored, in that order, as providers of the Application,
     * DayPagesUseCase and EventsBetweenDatesUseCase.
     */
    public ViewModelFactory(
            CalendarModule.ContextProvider applicationProviderNode,
            CalendarModule.ViewModelProvider2 eventRepositoryProviderNode,
            CalendarModule.RepositoryProvider preferencesProviderNode
    ) {
        this.applicationProvider = applicationProviderNode;
        this.eventRepositoryProvider = eventRepositoryProviderNode;
        this.preferencesProvider = preferencesProviderNode;
    }

    @Override
    public final Object get() {
        return new DayViewViewModel(
                this.applicationProvider.get(),
                this.eventRepositoryProvider.get(),
                this.preferencesProvider.get()
        );
    }
}
