/*
 * Provider that builds a HomeViewModel from eleven injected dependencies. The constructor only
 * stores the providers. Each call to get asks every provider once for a value and passes them to
 * the HomeViewModel constructor. Every call of get repeats those lookups, so whether two view
 * models share a dependency depends on how each provider is bound. Parameter and field names do
 * not describe their types, so map each argument by its position and declared type. For example,
 * the second argument, locationUseCaseProvider, supplies the HourlyWeatherQuery.
 */
package app.weather.home;

import android.app.Application;

import app.di.ResourcesProvider;
import app.weather.model.CoroutineDispatcherProvider;
import app.weather2.CurrentWeatherQuery;
import app.weather2.ForecastWeatherQuery;
import app.weather2.HourlyWeatherQuery;
import weather.domain.AirPollutionDataUseCase;
import weatherinfo.TimezoneInfoUseCase;
import locations.GeoCoderLocationUseCase;
import locations.AppLocationUseCase;
import app.location.usecase.GetIpBaseLocationUseCase;
import app.location.usecase.SaveAppLocationUseCase;
import javax.inject.Provider;

/**
 * Factory for [HomeViewModel].
 */
public final class HomeViewModelFactory implements Provider<HomeViewModel> {

  /**
   * Arguments bind by position. Reordering them would type-check only where neighbouring types
   * happen to match, so keep the order in step with any DI module that calls this constructor.
   */
  public HomeViewModelFactory(
          Provider<CurrentWeatherQuery> weatherUseCaseProvider,
          Provider<HourlyWeatherQuery> locationUseCaseProvider,
          Provider<ForecastWeatherQuery> forecastUseCaseProvider,
          Provider<AirPollutionDataUseCase> settingsUseCaseProvider,
          Provider<TimezoneInfoUseCase> unitsUseCaseProvider,
          Provider<AppLocationUseCase> cacheProvider,
          Provider<GetIpBaseLocationUseCase> preferencesProvider,
          Provider<GeoCoderLocationUseCase> alertProvider,
          Provider<SaveAppLocationUseCase> timeZoneProvider,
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
    // Local names reuse field names that belong to other types. Follow the declared types: here
    // forecastUseCaseProvider holds the HourlyWeatherQuery and cacheProvider holds the
    // TimezoneInfoUseCase.
    CurrentWeatherQuery weatherUseCaseProvider = this.weatherUseCaseProvider.get();
    HourlyWeatherQuery forecastUseCaseProvider = this.locationUseCaseProvider.get();
    ForecastWeatherQuery settingsUseCaseProvider = this.forecastUseCaseProvider.get();
    AirPollutionDataUseCase unitsUseCaseProvider = this.settingsUseCaseProvider.get();
    TimezoneInfoUseCase cacheProvider = this.unitsUseCaseProvider.get();
    AppLocationUseCase preferencesProvider = this.cacheProvider.get();
    GetIpBaseLocationUseCase alertProvider = this.preferencesProvider.get();
    GeoCoderLocationUseCase timeZoneProvider = this.alertProvider.get();
    SaveAppLocationUseCase applicationProvider = this.timeZoneProvider.get();
    Application resourcesProvider = this.applicationProvider.get();
    // The last value comes from the field that holds the ResourcesProvider argument, and it
    // arrives as a CoroutineDispatcherProvider.
    CoroutineDispatcherProvider weatherDispatchersProvider = this.resourcesProvider.get();
    // The eleven values are passed in the order they were fetched.
    return new HomeViewModel(weatherUseCaseProvider,
            forecastUseCaseProvider, settingsUseCaseProvider,
            unitsUseCaseProvider, cacheProvider, preferencesProvider, alertProvider,
            timeZoneProvider, applicationProvider, resourcesProvider, weatherDispatchersProvider);
  }

  /**
   * Every provider field is public and final, assigned once by the constructor and read once per
   * call of get.
   */
  public final Provider<CurrentWeatherQuery> weatherUseCaseProvider;

  public final Provider<HourlyWeatherQuery> locationUseCaseProvider;

  public final Provider<ForecastWeatherQuery> forecastUseCaseProvider;

  public final Provider<AirPollutionDataUseCase> settingsUseCaseProvider;

  public final Provider<TimezoneInfoUseCase> unitsUseCaseProvider;

  public final Provider<AppLocationUseCase> cacheProvider;

  public final Provider<GetIpBaseLocationUseCase> preferencesProvider;

  public final Provider<GeoCoderLocationUseCase> alertProvider;

  public final Provider<SaveAppLocationUseCase> timeZoneProvider;

  public final Provider<Application> applicationProvider;

  /**
   * Filled from the ResourcesProvider argument, so that object must also serve as a Provider of
   * CoroutineDispatcherProvider.
   */
  public final Provider<CoroutineDispatcherProvider> resourcesProvider;
}
