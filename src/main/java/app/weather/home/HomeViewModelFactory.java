package app.weather.home;

import android.app.Application;

import app.di.ResourcesProvider;
import app.weather.model.CoroutineDispatcherProvider;
import app.weather2.CurrentWeatherQuery;
import app.weather2.ForecastWeatherQuery;
import app.weather2.HourlyWeatherQuery;
import app.weather.settings.SettingsUseCase;
import app.weather.settings.UnitsUseCase;
import app.weather.usecase.AlertUseCase;
import app.weather.usecase.CacheUseCase;
import app.weather.usecase.PreferencesUseCase;
import app.weather.usecase.TimeZoneUseCase;
import javax.inject.Provider;

/**
 * Factory for [HomeViewModel].
 */
public final class HomeViewModelFactory implements Provider<HomeViewModel> {

  /**
   * Holds providers, not instances. Each get() asks every provider again, so each call builds a
   * new HomeViewModel.
   */
  public HomeViewModelFactory(
          Provider<CurrentWeatherQuery> weatherUseCaseProvider,
          Provider<HourlyWeatherQuery> locationUseCaseProvider,
          Provider<ForecastWeatherQuery> forecastUseCaseProvider,
          Provider<SettingsUseCase> settingsUseCaseProvider,
          Provider<UnitsUseCase> unitsUseCaseProvider,
          Provider<CacheUseCase> cacheProvider,
          Provider<PreferencesUseCase> preferencesProvider,
          Provider<AlertUseCase> alertProvider,
          Provider<TimeZoneUseCase> timeZoneProvider,
          Provider<Application> applicationProvider,
          ResourcesProvider resourcesProvider) {
    this.weatherUseCaseProvider = weatherUseCaseProvider;
    this.locationUseCaseProvider = locationUseCaseProvider;
    this.forecastUseCaseProvider = forecastUseCaseProvider;
    this.settingsUseCaseProvider = settingsUseCaseProvider;
    this.unitsUseCaseProvider = unitsUseCaseProvider;
    this.cacheProvider = cacheProvider;
    this.preferencesProvider = preferencesProvider;
    this.alertProvider = alertProvider;
    this.timeZoneProvider = timeZoneProvider;
    this.applicationProvider = applicationProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public HomeViewModel get() {
    // Local names do not match the values they hold. Go by the declared types when reordering.
    // Values are fetched in the order their fields are declared.
    CurrentWeatherQuery weatherUseCaseProvider = this.weatherUseCaseProvider.get();
    HourlyWeatherQuery forecastUseCaseProvider = this.locationUseCaseProvider.get();
    ForecastWeatherQuery settingsUseCaseProvider = this.forecastUseCaseProvider.get();
    SettingsUseCase unitsUseCaseProvider = this.settingsUseCaseProvider.get();
    UnitsUseCase cacheProvider = this.unitsUseCaseProvider.get();
    CacheUseCase preferencesProvider = this.cacheProvider.get();
    PreferencesUseCase alertProvider = this.preferencesProvider.get();
    AlertUseCase timeZoneProvider = this.alertProvider.get();
    TimeZoneUseCase applicationProvider = this.timeZoneProvider.get();
    Application resourcesProvider = this.applicationProvider.get();
    // The dispatcher provider comes from the resourcesProvider field, not from a resources object.
    CoroutineDispatcherProvider weatherDispatchersProvider = this.resourcesProvider.get();
    // The ten values are passed in the order they were fetched. Only the second provider, which
    // holds HourlyWeatherQuery, is fetched but never passed.
    return new HomeViewModel(weatherUseCaseProvider,
            forecastUseCaseProvider, settingsUseCaseProvider,
            unitsUseCaseProvider, cacheProvider, preferencesProvider, alertProvider,
            timeZoneProvider, applicationProvider, resourcesProvider, weatherDispatchersProvider);
  }

  public final Provider<CurrentWeatherQuery> weatherUseCaseProvider;

  public final Provider<HourlyWeatherQuery> locationUseCaseProvider;

  public final Provider<ForecastWeatherQuery> forecastUseCaseProvider;

  public final Provider<SettingsUseCase> settingsUseCaseProvider;

  public final Provider<UnitsUseCase> unitsUseCaseProvider;

  public final Provider<CacheUseCase> cacheProvider;

  public final Provider<PreferencesUseCase> preferencesProvider;

  public final Provider<AlertUseCase> alertProvider;

  public final Provider<TimeZoneUseCase> timeZoneProvider;

  public final Provider<Application> applicationProvider;

  /**
   * Filled from the ResourcesProvider argument, so that object must also serve as a Provider of
   * CoroutineDispatcherProvider.
   */
  public final Provider<CoroutineDispatcherProvider> resourcesProvider;
}
