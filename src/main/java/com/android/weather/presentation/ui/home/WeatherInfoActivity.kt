/*
 * Builds a weather screen from a HomeViewModel made by a factory that is chosen by the
 * "app_scheme" extra, and fills each panel as the view model's LiveData emit. onCreate first shows
 * any cached current weather and hides the forecast, sun and air-quality panels. It then registers
 * the observers and starts location lookup with checkGpsAndLocate, and the observers reveal panels
 * and stop the swipe-refresh spinner. The retry button, the swipe gesture and the info view's
 * retry all go through refreshIfConnected. The GPS switch receiver held by the view model is
 * registered in onResume and unregistered in onPause, so those two calls stay paired.
 */
package com.android.weather.presentation.ui.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.ads3.AdBannerHelper
import app.launcher.ui.logEvent
import app.launcher.ui2.ActionClickListener
import base.BaseActivity
import binding.WeatherInfoBinding
import cache.WeatherCache
import com.android.launcher3.R
import util.Logger
import datastore.getRepository
import app.weather.home.onRequestPermissionsResult
import app.weather.home.CurrentWeatherTempUpdater
import app.weather.home.DailyWeatherTempUpdater
import app.weather.home.HomeViewModel
import app.weather.home.HourlyWeatherTempUpdater
import app.weather.home.loadInFeedAd
import app.weather.home.loadTopSpotAd
import app.weather.home.LocationPermissionRequest
import app.weather.home.onRequestPermissionsResult
import app.weather.home.WorkspacePositionFetcher
import injection.WeatherFactories
import injection.WeatherViewModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listener.WeatherInfoListener
import app.weather.model.TempUnit
import app.weather.sheet.WeatherBottomSheet
import util.ViewUtils

/**
 * Full-screen weather screen showing current conditions, hourly and daily forecasts,
 * sun times, air quality and ad slots.
 */
class WeatherInfoActivity : BaseActivity<WeatherInfoBinding>() {

    /**
     * Assigned only when createWeatherComponent returns non-null; otherwise reading it in onCreate
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModelFactory: WeatherViewModelFactory
    private lateinit var homeViewModel: HomeViewModel
    /**
     * Ensures startPostponedEnterTransition runs once per activity instance.
     */
    private var transitionStarted = false
    val weatherBottomSheet by lazy { WeatherBottomSheet() }
    companion object {
        private const val DEFAULT_ID = -1
        /**
         * The two extras are read back in onCreate under the same keys, and an id of DEFAULT_ID
         * means the screen was not opened for a widget; the zoom animation is applied only when
         * context is an Activity.
         */
        fun start(context: Context, flavourName: String = "", id: Int? = DEFAULT_ID, bundle: Bundle? = null, flags: Int) {
            val intent = Intent(context, WeatherInfoActivity::class.java).apply {
                putExtra("appwidget_id", id)
                putExtra("app_scheme", flavourName)
                addFlags(flags)
            }
            context.startActivity(intent, bundle)
            (context as? Activity)?.overridePendingTransition(R.anim.zoom_in, R.anim.stay)
        }
    }

    /**
     * Enabled from creation, so back always finishes with the same exit animation as the back
     * button.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
            overridePendingTransition(R.anim.stay, R.anim.blink_close_exit)
        }
    }


    private val infoViewListener = object : WeatherInfoListener {
        override fun onRetry() {
            refreshIfConnected()
        }

        // Flips metric to imperial; any other unit becomes metric. The new unit is stored on the
        // view model before the three updaters launch, and they run concurrently with no ordering
        // between them.
        override fun onUnitToggle() {
            val nextUnit = when (homeViewModel.unitSystem) {
                TempUnit.UNIT_METRIC -> TempUnit.UNIT_IMPERIAL
                else -> TempUnit.UNIT_METRIC
            }.also {
                homeViewModel.unitSystem = it
            }
            val dispatchers = homeViewModel.coroutineDispatcher
            homeViewModel.viewModelScope.launch(dispatchers.io, block = HourlyWeatherTempUpdater(homeViewModel, nextUnit))
            homeViewModel.viewModelScope.launch(dispatchers.io, block = DailyWeatherTempUpdater(homeViewModel, nextUnit))
            homeViewModel.viewModelScope.launch(dispatchers.default, block = CurrentWeatherTempUpdater(homeViewModel, nextUnit))
        }
    }

    override fun getDataBinding(): WeatherInfoBinding {
        return WeatherInfoBinding.inflate(layoutInflater, null, false)
    }

    private fun initObservers() {
        // Only a true value acts, by showing the no-internet view and logging; false leaves that
        // view as it is.
        homeViewModel.mutableGpsState.observe(this) {
            if (it) {
                ViewUtils.show(binding.noInternetView.root)
                homeViewModel.trackEvent("platform_weather_screen_no_internet_connection")
            }
        }
        // The location text changes only for non-null data, but setWeatherInfo also receives null.
        // The top-spot ad is requested only while none is loaded.
        homeViewModel.weatherMediator.observe(this) {
            it?.let {
                binding.tvLocation.text = it.location
            }
            binding.viewWeatherInfo.setWeatherInfo(it)
            binding.swipeRefreshLayout.isRefreshing = false
            if (homeViewModel.topSpotAd.value == null) {
                homeViewModel.loadTopSpotAd()
            }
        }
        // Each emission launches a LocationPermissionRequest in viewModelScope, which runs on the
        // main dispatcher by default.
        homeViewModel.currentWeather.observe(this) {
            homeViewModel.viewModelScope.launch(block = LocationPermissionRequest(homeViewModel, this@WeatherInfoActivity))
        }
        homeViewModel.currentForecast.observe(this) {
            if (it != null) {
                ViewUtils.show(binding.sunView.root)
                binding.sunView.sunRiseText.text = it.sunRiseTimeStr
                binding.sunView.sunSetText.text = it.sunSetTimeStr
                binding.sunView.sunMoonArcView.run {
                    sunriseTime = it.sunRiseTime
                    sunsetTime = it.sunSetTime
                    timestamp = System.currentTimeMillis()
                    // Keep the marker between sunrise and sunset
                    timestamp = when {
                        // E.g. with sunrise 1000 and sunset 2000, a now of 2500 becomes 2000 and a
                        // now of 500 becomes 1000; values in between stay.
                        timestamp > sunsetTime -> sunsetTime
                        timestamp < sunriseTime -> sunriseTime
                        else -> timestamp
                    }
                    // currentTime is set before updatePosition so the position is computed from
                    // the clamped time, then invalidate redraws the arc.
                    currentTime = timestamp
                    updatePosition()
                    invalidate()
                }
            } else {
                ViewUtils.hide(binding.sunView.root)
            }
            binding.swipeRefreshLayout.isRefreshing = false
        }
        homeViewModel.dailyForecast.observe(this) {
            if (it != null) {
                // A null list leaves the panel untouched; an empty list hides it while setData
                // still receives the list.
                binding.dailyView.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                binding.dailyView.setData(it)
            }
            binding.swipeRefreshLayout.isRefreshing = false
        }
        homeViewModel.hourlyForecast.observe(this){
            it?.let {
                binding.hourlyView.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                binding.hourlyView.setData(it)
                // The in-feed ad load runs on IO for every non-null hourly emission.
                homeViewModel.viewModelScope.launch(Dispatchers.IO) { homeViewModel.loadInFeedAd() }
            }
            binding.swipeRefreshLayout.isRefreshing = false
        }
        homeViewModel.airPollution.observe(this) {
            if (it == null) {
                ViewUtils.hide(binding.airQualityContainer.root)
            } else {
                binding.airQualityContainer.indexView.invalidate()
                ViewUtils.show(binding.airQualityContainer.root)
                // The AQI is shown with a leading space, and the index view gets both level and
                // AQI.
                binding.airQualityContainer.indexText.text = " ${it.aqi}"
                binding.airQualityContainer.indexView.setIndex(it.level, it.aqi)
            }
            binding.swipeRefreshLayout.isRefreshing = false
        }
        // Null hides the slot; a value shows it and binds the ad into it.
        homeViewModel.topSpotAd.observe(this){
            if(it != null){
                ViewUtils.show(binding.topSpotAdView)
                AdBannerHelper.bindAdsSimple(binding.topSpotAdView, it.isPreLoadingEnabled, it, true)
            } else ViewUtils.hide(binding.topSpotAdView)
        }
        // Same show-or-hide rule as the top-spot slot, for the in-feed ad.
        homeViewModel.infeedAd.observe(this){
            if(it != null){
                ViewUtils.show(binding.infeedAdView)
                AdBannerHelper.bindAdsSimple(binding.infeedAdView, it.isPreLoadingEnabled, it, true)
            } else ViewUtils.hide(binding.infeedAdView)
        }
    }

    /**
     * A null network or no connection shows the no-internet view instead. forceRefresh is set
     * before checkGpsAndLocate so it is in place when that call runs.
     */
    private fun refreshIfConnected(){
        if (homeViewModel.getNetwork()?.hasNetworkConnection() == true) {
            homeViewModel.forceRefresh = true
            homeViewModel.checkGpsAndLocate()
        }  else {
            ViewUtils.show(binding.noInternetView.root)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate and released below after cached data is bound, so the
        // zoom-in animation starts with content on screen.
        postponeEnterTransition()
        super.onCreate(savedInstanceState)

        val scheme = intent.getStringExtra("app_scheme").orEmpty()
        WeatherFactories.createWeatherComponent(application, scheme)?.let {
            // The factory maps the HomeViewModel class to its provider from the component.
            viewModelFactory = mapOf(HomeViewModel::class.java to it.homeViewModelProvider()).let {
                WeatherViewModelFactory(it)
            }
        }
        homeViewModel = ViewModelProvider(this, viewModelFactory)[HomeViewModel::class.java]
        val id = intent.getIntExtra("appwidget_id", DEFAULT_ID)

        // DEFAULT_ID sets the offset to 0; a real widget id runs WorkspacePositionFetcher on IO
        // instead. onDestroy reads this value.
        if (id == DEFAULT_ID) {
            homeViewModel.cachedTimezoneOffset = 0
        } else {
            homeViewModel.viewModelScope.launch(Dispatchers.IO, block = { WorkspacePositionFetcher(id, homeViewModel)() })
        }
        // Cached data under this key is shown at once, before any network result, and also
        // triggers a top-spot ad load.
        WeatherCache.getData("current_weather_data", true)?.let {
            binding.tvLocation.text = it.location
            binding.viewWeatherInfo.setWeatherInfo(it)
            homeViewModel.loadTopSpotAd()
        }
        // Without a connection the info view becomes INVISIBLE, which keeps its layout space.
        if (homeViewModel.getNetwork()?.hasNetworkConnection() != true) {
            binding.viewWeatherInfo.run {
                if (visibility != View.INVISIBLE) {
                    visibility = View.INVISIBLE
                }
            }
        }

        if (!transitionStarted) {
            startPostponedEnterTransition()
            transitionStarted = true
        }

        // The location manager is set up before checkGpsAndLocate runs at the end of onCreate.
        homeViewModel.initLocationManager(this)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        binding.viewWeatherInfo.listener = infoViewListener
        binding.noInternetView.retry.setOnClickListener{
            refreshIfConnected()
        }
        binding.ivBackButton.setOnClickListener {
            finish()
            overridePendingTransition(R.anim.stay, R.anim.blink_close_exit)
        }
        binding.airQualityContainer.infoButton.setOnClickListener {
            logEvent(Constants.EVENT_CLICK_WEATHER_INFO)
            // the air-quality sheet (WeatherBottomSheet)
            ActionClickListener(this, 2).onClick(it)
        }
        binding.swipeRefreshLayout.setOnRefreshListener { refreshIfConnected() }

        // Observers are registered before checkGpsAndLocate, so its results reach them, and the
        // panels stay hidden until their data arrives.
        initObservers()
        homeViewModel.trackEvent("platform_weather_screen_open")
        ViewUtils.hide(binding.hourlyView)
        ViewUtils.hide(binding.dailyView)
        ViewUtils.hide(binding.sunView.root)
        ViewUtils.hide(binding.airQualityContainer.root)
        homeViewModel.checkGpsAndLocate()
    }

    override fun onDestroy() {
        // Logs unless the offset is exactly -1, so a null offset and the 0 set for non-widget
        // launches are both logged.
        if(homeViewModel.cachedTimezoneOffset==null||homeViewModel.cachedTimezoneOffset != -1) {
            logEvent("Homescreen_viewed",homeViewModel.cachedTimezoneOffset)
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume.
        unregisterReceiver(homeViewModel.gpsSwitchStateReceiver)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 100 is handled here.
        if (requestCode != 100) {
            return
        }
        if (Logger.isLocationPermissionGranted(homeViewModel.application)) {
            // On grant the location manager's get() is called and a granted event is logged. On
            // denial the event is logged and the view model's onRequestPermissionsResult extension
            // runs.
            homeViewModel.locationProvider.locationManager?.get()
            homeViewModel.trackEvent("platform_weather_screen_location_permission_granted")
        } else {
            homeViewModel.trackEvent("platform_weather_screen_location_permission_denied")
            homeViewModel.onRequestPermissionsResult()
        }
    }

    override fun onResume() {
        super.onResume()
        // Listens for both provider-change actions, and the receiver is registered as exported.
        val filter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        filter.addAction(Intent.ACTION_PROVIDER_CHANGED)
        ContextCompat.registerReceiver(this, homeViewModel.gpsSwitchStateReceiver, filter, ContextCompat.RECEIVER_EXPORTED)
    }

    override fun onStop() {
        // Written on every stop, before super.onStop.
        getRepository().putBoolean("refresh_widget", true)
        super.onStop()
    }
}
