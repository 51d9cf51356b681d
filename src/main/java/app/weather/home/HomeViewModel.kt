/*
 * Finds the device location and turns it into home-screen weather state held in LiveData fields.
 * checkGpsAndLocate picks a path: with GPS on, it asks the location manager built by
 * initLocationManager; otherwise it calls requestLocation, which does an IP-based lookup. A GPS
 * fix from the LocationHelper callback goes through the geocoder use case. An IP result is saved,
 * stored in lastLocation and followed by fetchCurrentWeather. Either path falls back to
 * getSavedLocationData when it fails. A mediator recomputes the weather summary whenever
 * dailyForecast or currentWeather changes, and a datastore flag plus a provider-change receiver
 * can start a fresh locate at any time.
 */
package app.weather.home

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads3.AdBaseDataModel
import com.android.weather.domain.models.CurrentWeatherData
import com.android.weather.domain.models.LastLocation
import com.google.android.gms.location.LocationRequest
import com.yayandroid.locationmanager.LocationManager
import com.yayandroid.locationmanager.configuration.DefaultProviderConfiguration
import com.yayandroid.locationmanager.configuration.GooglePlayServicesConfiguration
import com.yayandroid.locationmanager.configuration.LocationConfiguration
import com.yayandroid.locationmanager.constants.ProviderType
import util.Logger
import datastore.appDataStore
import flows.asFlowOrNull
import flows.collectLatestValue
import app.weather2.CurrentWeatherQuery
import app.weather2.ForecastWeatherQuery
import app.weather2.HourlyWeatherQuery
import com.android.weather.domain.models.GeoRequest
import locations.AppLocationUseCase
import locations.GeoCoderLocationUseCase
import app.location.usecase.GetIpBaseLocationUseCase
import app.location.usecase.SaveAppLocationUseCase
import mapper.toLastLocation
import app.weather.model.CoroutineDispatcherProvider
import app.weather.model.SunMoonData as CurrentForecastData
import app.weather.model.CurrentWeatherSummary
import app.weather.model.CurrentWeatherUiModel
import app.weather.model.DailyWeatherSummaryItemData
import app.weather.model.HourlyForecast
import app.weather.model.SunMoonData
import app.weather.model.TempUnit
import app.weather.model.AirQualityData
import com.android.weather.domain.models.GeoData
import remoteconfig.RemoteConfigStore
import app.launcher.ui.ConnectivityMonitor
import app.launcher.ui.SingleLiveEvent
import app.util2.LocationHelper
import weather.domain.AirPollutionDataUseCase
import weatherinfo.TimezoneInfoUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel(
    @JvmField val currentForecastUseCase: CurrentWeatherQuery,
    @JvmField val hourlyForecastUseCase: HourlyWeatherQuery,
    @JvmField val dailyForecastUseCase: ForecastWeatherQuery,
    @JvmField val airPollutionUseCase: AirPollutionDataUseCase,
    @JvmField val timezoneUseCase: TimezoneInfoUseCase,
    val appLocationUseCase: AppLocationUseCase,
    private val getIpBaseLocationUseCase: GetIpBaseLocationUseCase,
    private val getGeoCoderLocationUseCase: GeoCoderLocationUseCase,
    val saveAppLocationUseCase: SaveAppLocationUseCase,
    val application: Application,
    val coroutineDispatcher: CoroutineDispatcherProvider
) : ViewModel() {

    /**
     * Time of the last IP lookup that was allowed through, in epoch milliseconds. requestLocation
     * uses it for its five-second throttle. Starting at 0 means the first call always passes.
     */
    private var lastRequestTime = 0L
    var lastDisplacement = 0F
    var lastCode: Int? = null
    /**
     * When true, requestLocation skips its throttle, and the value is passed to GeoRequest.
     */
    @JvmField var forceRefresh: Boolean = false
    var cachedTimezoneOffset: Int? = -1
    val mutableCurrentForecast = MutableLiveData<CurrentForecastData>()
    val currentForecast: LiveData<CurrentForecastData> = mutableCurrentForecast
    val hourlyForecast = MutableLiveData<List<HourlyForecast>>()
    val dailyForecast = MutableLiveData<List<DailyWeatherSummaryItemData>>()
    val airPollution = MutableLiveData<AirQualityData>()

    val weatherMediator = MediatorLiveData<CurrentWeatherSummary>()
    val currentWeather = MutableLiveData<CurrentWeatherData>()

    @JvmField var unitSystem: TempUnit = TempUnit.UNIT_IMPERIAL
    /**
     * Although lazy, this helper is created during construction, because init assigns its
     * listener.
     */
    val locationProvider by lazy {
        LocationHelper(application)
    }

    /**
     * Replaced by the location mapped from each successful IP lookup.
     */
    @JvmField var lastLocation: LastLocation = LastLocation()
    @JvmField val mutableLocationData = MutableLiveData<CurrentWeatherUiModel>()
    val locationData: LiveData<CurrentWeatherUiModel> get() = mutableLocationData
    var locationName: String? = null

    val mutableErrorState = MutableLiveData<AdBaseDataModel>()
    val topSpotAd: LiveData<AdBaseDataModel> get() = mutableErrorState

    val mutableLoadingState = MutableLiveData<AdBaseDataModel>()
    val infeedAd: LiveData<AdBaseDataModel> get() = mutableLoadingState

    val mutableInternetState = SingleLiveEvent<Boolean>()

    /**
     * Reacts only to PROVIDERS_CHANGED_ACTION; registration happens elsewhere. With GPS off but
     * location services still on, it falls back to the IP lookup. With GPS on, it re-runs
     * checkGpsAndLocate. With both off, it does nothing.
     */
    val gpsSwitchStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            viewModelScope.launch {
                if (android.location.LocationManager.PROVIDERS_CHANGED_ACTION == intent.action) {
                    val locationManager =
                        context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
                    val isLocationEnabled = Logger.isLocationEnabled(context)
                    if (!locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
                        if (isLocationEnabled)
                            requestLocation()
                    } else
                        checkGpsAndLocate()
                }
            }
        }
    }

    val mutableGpsState = SingleLiveEvent<Boolean>()
    var networkMonitor: ConnectivityMonitor? = null
    /**
     * Returns null after onCleared has run.
     */
    fun getNetwork() = networkMonitor

    /**
     * Wires everything at construction: mediator sources, the connectivity listener, the GPS
     * callback, then the refresh-flag collector.
     */
    init {
        // Any new daily list re-runs CommonWeatherInfoCoroutine, with this view model and the
        // mediator, in its own coroutine.
        weatherMediator.addSource(dailyForecast) {
            viewModelScope.launch {
                CommonWeatherInfoCoroutine(this@HomeViewModel, weatherMediator)()
            }
        }

        // Any new current-weather value re-runs CommonWeatherInfoUpdater in the same way. Both
        // sources feed the same mediator.
        weatherMediator.addSource(currentWeather) {
            viewModelScope.launch {
                CommonWeatherInfoUpdater(this@HomeViewModel, weatherMediator)()
            }
        }
        // Each connectivity change is logged as an event and pushed as a one-shot value on
        // mutableInternetState.
        networkMonitor = ConnectivityMonitor(application).apply {
            addListener(object : ConnectivityMonitor.NetworkStateListener {
                override fun networkStateChanged(isConnected: Boolean) {
                    trackEvent("platform_weather_widget_internet_connection_state", isConnected)
                    mutableInternetState.setValue(isConnected)
                }
            })
        }

        // GPS results arrive here. A found fix becomes a LastLocation marked as the current
        // location and is resolved by the geocoder use case. If no fix is available, the saved
        // location is used.
        locationProvider.listener = object : LocationHelper.LocationCallback {
            override fun onLocationFound(location: Location) {
                location?.let {
                    val lastLoc = LastLocation(isCurrentLocation = true, latitude = it.latitude, longitude = it.longitude)
                    getGeoCoderLocationUseCase.execute(
                        scope = viewModelScope, params = lastLoc,
                        onSuccess = GeocoderSuccessHandler(this@HomeViewModel), onFailure = GeocoderFailureHandler(this@HomeViewModel)
                    )
                }
            }

            override fun onLocationUnavailable() {
                getSavedLocationData()
            }
        }

        // Watches the "refresh_widget" boolean. When it turns true, it starts a locate and writes
        // false back, so each set triggers one refresh. If the datastore returns no flow, nothing
        // is collected.
        viewModelScope.launch {
            appDataStore.getBooleanFlow("refresh_widget")?.asFlowOrNull()
                ?.collectLatestValue {
                if (it == true) {
                    checkGpsAndLocate()
                    appDataStore.putBoolean("refresh_widget", false)
                }
            }
        }
    }

    /**
     * Loads the stored location on the IO dispatcher, passing the launched coroutine's scope to
     * SavedLocationLoader.
     */
    private fun getSavedLocationData() {
        viewModelScope.launch(coroutineDispatcher.io) {
            SavedLocationLoader(this@HomeViewModel)(this)
        }
    }

    fun fetchCurrentWeather() {
        // Launches LoadTimeZoneInfoCoroutine, given this view model and null, as the coroutine
        // body.
        viewModelScope.launch(block = LoadTimeZoneInfoCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Builds the summary from current weather, then overlays the day's temperature range from the
     * first daily entry.
     */
    suspend fun loadWeatherAndTimezone(
        currentWeatherData: CurrentWeatherData?,
        dailyForecastData: List<DailyWeatherSummaryItemData>?
    ): CurrentWeatherSummary? {

        // The summary is prepared on the Default dispatcher, off the main thread.
        val result = withContext(Dispatchers.Default) {
            prepareCurrentWeatherSummary(currentWeatherData)
        }
        val sunMoonData = currentWeatherData?.sys
        // Missing sys data clears currentForecast with a null post. Otherwise
        // SunMoonStateCoroutine runs on Default with that data.
        if (sunMoonData == null) mutableCurrentForecast.postValue(null) else {
            withContext(Dispatchers.Default) {
                SunMoonStateCoroutine(sunMoonData, this@HomeViewModel)()
            }
        }

        // The first daily item supplies min and max in both units. For example, a first item with
        // low 12 °C / 53.6 °F sets minTempCelsius to 12 and minTempFahrenheit to 53.6. Nothing is
        // copied when the list is null or empty, or when no summary was built.
        if (!dailyForecastData.isNullOrEmpty()) {
            val dailyData = dailyForecastData[0]
            if (dailyData != null && result != null) {
                result.minTempCelsius = dailyData.lowTempCelsius
                result.minTempFahrenheit = dailyData.lowTempFahrenheit
                result.maxTempCelsius = dailyData.highTempCelsius
                result.maxTempFahrenheit = dailyData.highTempFahrenheit
            }
        }
        return result
    }

    fun trackEvent(eventName: String, param1: Any? = null) {
        // Each event is fired in its own coroutine through PushEventCoroutine, with the name, one
        // optional parameter and four nulls.
        viewModelScope.launch(block = PushEventCoroutine(eventName, param1, null, null, null, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Must be called with an Activity before the GPS path can do anything. Until then,
     * locationProvider.locationManager stays as it was, and checkGpsAndLocate's safe call may do
     * nothing.
     */
    fun initLocationManager(activity: Activity) {
        locationProvider.run {
            locationManager = LocationManager.Builder(activity.applicationContext).activity(activity)
                .configuration(
                    LocationConfiguration.Builder()
                        .useGooglePlayServices(
                            GooglePlayServicesConfiguration.Builder()
                                .locationRequest(
                                    LocationRequest().apply {
                                        // The three Play Services request values come from remote
                                        // config as longs. The displacement is converted to Float
                                        // because the request field takes a float.
                                        fastestInterval =
                                            RemoteConfigStore.getInstance()
                                                .getLong("location_update_fastest_time_interval")
                                        smallestDisplacement =
                                            RemoteConfigStore.getInstance()
                                                .getLong("location_update_smallest_displacement")
                                                .toFloat()
                                        interval =
                                            RemoteConfigStore.getInstance()
                                                .getLong("location_update_interval")
                                    }
                                )
                                .fallbackToDefault(true)
                                .askForGooglePlayServices(false)
                                .askForSettingsApi(true)
                                .failOnSettingsApiSuspended(false)
                                .ignoreLastKnowLocation(false)
                                .setWaitPeriod(20 * 1000)
                                .build()
                        )
                        .useDefaultProviders(
                            DefaultProviderConfiguration.Builder()
                                .requiredTimeInterval(5 * 60 * 1000)
                                .requiredDistanceInterval(
                                    RemoteConfigStore.getInstance()
                                        .getLong("location_update_smallest_displacement")
                                )
                                .acceptableAccuracy(
                                    RemoteConfigStore.getInstance()
                                        .getLong("location_regular_update_accuracy")
                                        .toFloat()
                                )
                                .acceptableTimePeriod(5 * 60 * 1000)
                                .setWaitPeriod(
                                    ProviderType.GPS,
                                    20 * 1000
                                )
                                .setWaitPeriod(
                                    ProviderType.NETWORK,
                                    20 * 1000
                                )
                                .build()
                        )
                        .build()
                )
                .notify(locationListener).build()
        }
    }

    /**
     * Throttled IP lookup. For example, with lastRequestTime at 10000 and a call at 13000, the gap
     * of 3000 is under 5000 and the call returns early. A call at 16000 proceeds, unless
     * forceRefresh is set, in which case every call proceeds.
     */
    fun requestLocation() {
        val currentTime = System.currentTimeMillis()
        if (!forceRefresh && (currentTime - lastRequestTime) < 5000) return
        lastRequestTime = currentTime

        val geoRequest = GeoRequest(forceRefresh)
        geoRequest.let {
            // On success, the geo result is mapped, saved through its own use case call and stored
            // in lastLocation before the weather fetch starts. On failure, the saved location is
            // loaded instead.
            getIpBaseLocationUseCase.execute<GeoData>(
                scope = viewModelScope, params = geoRequest,
                onSuccess = {
                    val loc = it.geo.toLastLocation()
                    val location = loc
                    saveAppLocationUseCase.execute<Any?>(
                        scope = viewModelScope, params = location
                    )
                    lastLocation = location
                    fetchCurrentWeather()
                }, onFailure = { getSavedLocationData() }
            )
        }
    }

    /**
     * GPS is used only when location services are on and the GPS provider is enabled. In that case
     * the method returns right after asking the location manager, without an IP lookup. In every
     * other case it goes to requestLocation.
     */
    fun checkGpsAndLocate() {
        if (Logger.isLocationEnabled(application)) {
            val locationManager =
                application.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
            if (locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
                locationProvider.locationManager?.get()
                return
            }
        }
        requestLocation()
    }

    /**
     * Stops the connectivity monitor created in init and drops the reference, so getNetwork
     * returns null afterwards.
     */
    override fun onCleared() {
        super.onCleared()
        networkMonitor?.stop()
        networkMonitor = null
    }
}
