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
import ci.a_2;

/**
 * Factory for [HomeViewModel].
 */
public final class HomeViewModelFactory implements a_2<HomeViewModel> {

  /**
   * Holds providers, not instances. Each get() asks every provider again, so each call builds a
   * new HomeViewModel.
   */
  public HomeViewModelFactory(
          a_2<CurrentWeatherQuery> weatherUseCaseProvider,
          a_2<HourlyWeatherQuery> locationUseCaseProvider,
          a_2<ForecastWeatherQuery> forecastUseCaseProvider,
          a_2<SettingsUseCase> settingsUseCaseProvider,
          a_2<UnitsUseCase> unitsUseCaseProvider,
          a_2<CacheUseCase> cacheProvider,
          a_2<PreferencesUseCase> preferencesProvider,
          a_2<AlertUseCase> alertProvider,
          a_2<TimeZoneUseCase> timeZoneProvider,
          a_2<Application> applicationProvider,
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

  public final a_2<CurrentWeatherQuery> weatherUseCaseProvider;

  public final a_2<HourlyWeatherQuery> locationUseCaseProvider;

  public final a_2<ForecastWeatherQuery> forecastUseCaseProvider;

  public final a_2<SettingsUseCase> settingsUseCaseProvider;

  public final a_2<UnitsUseCase> unitsUseCaseProvider;

  public final a_2<CacheUseCase> cacheProvider;

  public final a_2<PreferencesUseCase> preferencesProvider;

  public final a_2<AlertUseCase> alertProvider;

  public final a_2<TimeZoneUseCase> timeZoneProvider;

  public final a_2<Application> applicationProvider;

  /**
   * Filled from the ResourcesProvider argument, so that object must also serve as an a_2 of
   * CoroutineDispatcherProvider.
   */
  public final a_2<CoroutineDispatcherProvider> resourcesProvider;
}
