/*
 * Refreshes one home-screen weather widget in the background and schedules its own next run.
 * doWork builds a weather component from the scheme stored in shared preferences and picks a
 * location source from the location-permission check. It then fetches current weather and pushes a
 * WidgetBaseUiModel to the widget through WidgetProvider. Every outcome, success or error, is
 * drawn through pushToWidget, which reads the widget id from the worker's input data.
 * WorkScheduler enqueues requests under a unique name per widget id, so a new request replaces any
 * pending one for that widget.
 */
package com.android.weather.presentation.ui.widget.worker

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.android.weather.domain.models.LastLocation
import com.android.weather.domain.models.WeatherQueryParam
import com.android.weather.presentation.widget.widgetprovider.WidgetProvider
import util.Logger
import component.WeatherComponentImpl
import mapper.toLastLocation
import repository.WeatherDataSource
import app.launcher.ui.ConnectivityMonitor
import app.launcher.ui.SharedPreferencesDataStore
import injection.WeatherFactories
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import launcher.LauncherHelper
import repositories.GeoLocationRepository
import repositories.LastLocationRepository
import mapper.toUiModel
import app.weather.model.TempUnit
import remoteconfig.RemoteConfigStore
import com.android.weather.domain.models.GeoRequest
import units.ImperialCountries
import app.widget2.WidgetBaseUiModel
import java.util.concurrent.TimeUnit

class WeatherWidgetUpdateWorker(
    private val appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

    /**
     * The fetch paths use this to tell a failed request with a network from one without. After a
     * successful pass it is stopped and set to null, so any later check through it reads as no
     * connection.
     */
    private var locationHelper: ConnectivityMonitor? = ConnectivityMonitor(appContext)

    /**
     * Every path except cancellation ends in an explicit reschedule below, so the next run comes from WorkScheduler
     * rather than from the Result returned here.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            val hasPermission = Logger.hasLocationPermission(
                appContext)

            // The delegate cast throws if the store is not a SharedPreferencesDataStore, and that
            // exception lands in the generic catch, which shows the error state. A missing key or
            // null value gives an empty scheme.
            val scheme =
                (LauncherHelper.getInstance(appContext).delegate as SharedPreferencesDataStore).let{
                    it.getString("app_scheme", "") ?: ""
                }
            // A null component leaves every source below null, and the fetch helpers turn that
            // into a plain error state through notifyWidget(false).
            val component = WeatherFactories.createWeatherComponent(appContext as Application, scheme)

            val weatherSource = component?.let { (it as WeatherComponentImpl).weatherDataSource.get() }

            // With permission, the stored location from lastLocationSaver is used. Without it, the
            // geo source is queried with a default GeoRequest and its geo result is mapped to a
            // LastLocation.
            if (hasPermission) {
                val locationSaver = component?.let { (it as WeatherComponentImpl).lastLocationSaver.get() }
                fetchByGeo(locationSaver, weatherSource)
            } else {
                val geoSource = component?.let { (it as WeatherComponentImpl).geoWeatherSource.get() }
                fetchByLastLocation(geoSource, weatherSource)
            }


            // The helper is only needed for this single attempt
            locationHelper?.stop()
            locationHelper = null


            // Passing true makes WorkScheduler delay the next run by the remote-config refresh
            // interval.
            WorkScheduler.enqueue(
                appContext,
                inputData.getInt("widget_id", 0),
                true
            )

        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation keeps propagating instead of being treated as a
            // failed refresh that draws the error widget and reschedules.
            throw e
        } catch (_: Exception) {
            // Any other exception shows a status-false model with default fields and still
            // schedules the next attempt, so one failure does not end the refresh cycle.
            pushToWidget(
                WidgetBaseUiModel(
                    status = false
                ),
                WidgetProvider()
            )

            WorkScheduler.enqueue(
                appContext,
                inputData.getInt("widget_id", 0),
                true
            )
        }

        return@withContext Result.failure()
    }

    /**
     * A missing source or an empty success value shows a plain error. A failed request sets
     * isNoInternetConnection only when the monitor does not report a connection.
     */
    private suspend fun fetchByLastLocation(
        geoSource: GeoLocationRepository?,
        weatherSource: WeatherDataSource?,
    ) {
        if (geoSource != null) {
            val result = geoSource.fetchGeoData(
                GeoRequest(
                )
            )
            if (result.isSuccess()) {
                val geoOverview = result.successValue()
                if (geoOverview != null) {
                    fetchWeatherData(
                        geoOverview.geo.toLastLocation(), weatherSource
                    )
                } else {
                    notifyWidget(false)
                }
            } else {
                // Example: the request fails while hasNetworkConnection() returns true, so state
                // is true and notifyWidget(false) shows a generic error. With no connection, state
                // is false and the widget gets isNoInternetConnection = true.
                val state = locationHelper?.hasNetworkConnection() == true
                notifyWidget(!state)
            }
        } else {
            notifyWidget(false)
        }
    }

    /**
     * Follows the same decision structure as fetchByLastLocation, but the location comes from
     * lastLocationSaver.load() and is passed to fetchWeatherData unchanged.
     */
    private suspend fun fetchByGeo(
        locationSaver: LastLocationRepository?,
        weatherSource: WeatherDataSource?,
    ) {
        if (locationSaver != null) {
            val result = locationSaver.load()
            if (result.isSuccess()) {
                val geoOverview = result.successValue()
                if (geoOverview != null) {
                    fetchWeatherData(
                        geoOverview,
                        weatherSource
                    )
                } else {
                    notifyWidget(false)
                }
            } else {
                val state = locationHelper?.hasNetworkConnection() == true
                notifyWidget(!state)
            }
        } else {
            notifyWidget(false)
        }
    }

    private suspend fun fetchWeatherData(
        lastLocation: LastLocation,
        weatherSource: WeatherDataSource?,
    ): Result {
        // A country code listed in ImperialCountries.codes gives UNIT_IMPERIAL. Any other code
        // gives UNIT_METRIC.
        val tempUnit =
            if (ImperialCountries.codes.contains(lastLocation.countryCode)) TempUnit.UNIT_IMPERIAL else TempUnit.UNIT_METRIC
        // A null weatherSource gives a null response, which is handled below as a plain error.
        val weatherDataResponse = weatherSource?.getCurrentWeatherInfo(
            WeatherQueryParam(
                latitude = lastLocation.latitude,
                longitude = lastLocation.longitude
            )
        )


        if (weatherDataResponse != null) {
            if (weatherDataResponse.isSuccess()) {
                val weatherData = weatherDataResponse.successValue()
                // A successful response whose value is null still pushes status = true, with a
                // null result.
                pushToWidget(
                    WidgetBaseUiModel(
                        result = weatherData?.toUiModel(tempUnit),
                        status = true,
                    ), WidgetProvider()
                )
                return Result.success()
            } else {
                val state = locationHelper?.hasNetworkConnection() == true
                notifyWidget(!state)
                return Result.retry()
            }
        } else {
            notifyWidget(false)
            return Result.retry()
        }
    }


    /**
     * The flag only sets isNoInternetConnection, and status is always false here.
     */
    fun notifyWidget(shouldRefreshWidget: Boolean) {
        pushToWidget(
            WidgetBaseUiModel(
                status = false,
                isNoInternetConnection = shouldRefreshWidget
            ), WidgetProvider()
        )
    }

    /**
     * The widget id comes from the worker's input data and defaults to 0 when absent.
     */
    fun pushToWidget(uiModel: WidgetBaseUiModel, widgetProvider: WidgetProvider) {
        val appWidgetManager = AppWidgetManager.getInstance(applicationContext)
        val appWidgetId = inputData.getInt("widget_id", 0)

        widgetProvider.refreshWidget(
            this.appContext,
            appWidgetManager,
            appWidgetId,
            uiModel
        )
    }


    object WorkScheduler {

        private const val WORKER_TAG = "WEATHER_TIME_WIDGET_UPDATE_WORK_"

        /**
         * Example: widget 7 gives "WEATHER_TIME_WIDGET_UPDATE_WORK_7", the same string that
         * enqueue uses as the unique work name.
         */
        fun buildWorkTag(widgetId: Int): String {
            return buildString {
                append(WORKER_TAG)
                append(widgetId)
            }
        }

        fun enqueue(context: Context, widgetId: Int, shouldRefreshWidget: Boolean) {
            val inputData = Data.Builder()
                .putInt("widget_id", widgetId)
                .putBoolean("widget_refresh_call", shouldRefreshWidget)
                .build()

            val workTag = buildWorkTag(widgetId)
            val workRequestBuilder = OneTimeWorkRequest.Builder(
                WeatherWidgetUpdateWorker::class.java
            ).apply {
                setInputData(
                    inputData
                )
                    .setBackoffCriteria(
                        BackoffPolicy.LINEAR,
                        1,
                        TimeUnit.SECONDS
                    )
                    .addTag(workTag)

                // The interval is read from remote config in minutes and truncated through toInt
                // before it becomes the delay. When the flag is false, the request gets no initial
                // delay.
                if (shouldRefreshWidget) {
                    val minutes = RemoteConfigStore.getInstance()
                        .getLong("weather_widget_auto_refresh_interval_in_minute").toInt()
                    setInitialDelay(minutes.toLong(), TimeUnit.MINUTES)
                }
            }

            // REPLACE under the unique name WORKER_TAG + widgetId cancels any pending or running
            // request for the same widget before adding this one.
            WorkManager.getInstance(context).enqueueUniqueWork(
                WORKER_TAG + widgetId,
                ExistingWorkPolicy.REPLACE,
                workRequestBuilder.build()
            )
        }

    }


}
