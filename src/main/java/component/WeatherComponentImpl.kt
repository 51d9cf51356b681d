package component

import android.app.Application
import app.json.ClientConfig
import app.location.WeatherInfoRepositoryImpl
import app.weather.WeatherCacheInterceptor
import app.weather.location.AppLocationRepository
import app.weather.location.IpLocationRepository
import app.location.ReverseGeocoder
import app.location.usecase.GetIpBaseLocationUseCase
import app.location.usecase.SaveAppLocationUseCase
import app.weather.home.HomeViewModel
import app.weather.home.HomeViewModelFactory
import app.di.ResourcesProvider
import app.core.Labeled
import app.core.NetworkTypeProvider
import app.di.CoreModule
import app.di.HeaderInfoProvider
import app.di.HttpClientProvider
import app.di.WeatherProvider
import app.di.WeatherApiProvider
import app.di.ApiProvider
import app.di.RetrofitModule
import app.launcher.BaseInitializer
import app.module.NetworkModule
import app.network.DebugInterceptor
import app.weather2.CurrentWeatherQuery
import app.weather2.ForecastWeatherQuery
import app.weather2.HourlyWeatherQuery
import locations.AppLocationUseCase
import locations.GeoCoderLocationUseCase
import weather.domain.AirPollutionDataUseCase
import weatherinfo.TimezoneInfoUseCase
import javax.inject.Provider
import okhttp3.Cache
import repositories.GeoLocationRepository
import repositories.LastLocationRepository
import repository.WeatherDataSource
import weather.api.GeoService
import weather.api.WeatherApi
import java.io.File

/**
 * The weather part's dependencies for one app scheme: the weather data source over [WeatherApi],
 * the saved location and the IP geolocation, sharing one HTTP client config with a disk cache.
 */
class WeatherComponentImpl(val application: Application, val scheme: String) {

    // The app's weather client config (HttpClientProvider: the disk cache, the weather cache interceptor, Chucker and
    // the app headers from HeaderInfoProvider: the app name, the stored version and the network type).
    @Suppress("UNCHECKED_CAST")
    private val clientConfig: ClientConfig by lazy {
        HttpClientProvider(CoreModule(), Provider { Cache(File(application.cacheDir, "weather_http_cache"), 10L * 1024 * 1024) },
            Provider { WeatherCacheInterceptor() }, WeatherProvider(NetworkModule(), Provider { application }, 1) as Provider<DebugInterceptor>,
            HeaderInfoProvider(CoreModule(), Provider { application }, Provider { BaseInitializer.getInstance().appName },
                Provider<Labeled> { NetworkTypeProvider(application) })).get()
    }

    // The services over that config from the app's providers (WeatherApiProvider 1, ApiProvider 1).
    private val weatherApi: WeatherApi by lazy { WeatherApiProvider(RetrofitModule(), Provider { clientConfig }, 1).get() as WeatherApi }

    private val geoService: GeoService by lazy { ApiProvider(RetrofitModule(), Provider { clientConfig }, 1).get() as GeoService }

    val weatherDataSource: Provider<WeatherDataSource> = Provider { WeatherInfoRepositoryImpl(weatherApi) }

    val lastLocationSaver: Provider<LastLocationRepository> = Provider { AppLocationRepository() }

    val geoWeatherSource: Provider<GeoLocationRepository> = Provider { IpLocationRepository(geoService) }

    /** The weather screen's view model over this component's sources and use cases. */
    fun homeViewModelProvider(): Provider<HomeViewModel> = HomeViewModelFactory(
        { CurrentWeatherQuery(weatherDataSource.get()) }, { HourlyWeatherQuery(weatherDataSource.get()) },
        { ForecastWeatherQuery(weatherDataSource.get()) }, { AirPollutionDataUseCase(weatherDataSource.get()) },
        { TimezoneInfoUseCase(weatherDataSource.get()) }, { AppLocationUseCase(lastLocationSaver.get()) },
        { GetIpBaseLocationUseCase(geoWeatherSource.get()) }, { GeoCoderLocationUseCase(ReverseGeocoder(application)) },
        { SaveAppLocationUseCase(lastLocationSaver.get()) }, { application }, ResourcesProvider()
    )
}
