/*
 * Handles broadcasts for the weather home-screen widgets. Refresh taps re-render a widget through
 * the subclass's updateAppWidget. Deletion cancels the widget's scheduled update work and clears
 * its stored id and position. Taps on the time or weather area open a clock, a deep link or the
 * weather screen, chosen by the stored app_scheme. The companion builds the PendingIntents that
 * send those taps back to WidgetProvider, and widgetIds with lock are shared with AddWidgetIdTask,
 * which takes the lock before changing the list.
 */
package weather.widget2

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.work.WorkManager

import launcher.LauncherHelper
import app.launcher.ui.SharedPreferencesDataStore
import app.launcher.ui.logEvent
import app.util2.IntentResolver

import com.android.weather.presentation.ui.home.WeatherInfoActivity
import com.android.weather.presentation.ui.widget.worker.WeatherWidgetUpdateWorker
import com.android.weather.presentation.widget.widgetprovider.WidgetProvider

import logging.LogSink

import deeplink.DeeplinkHandler

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

import java.util.Locale

abstract class WeatherWidgetBaseProvider : AppWidgetProvider() {

    /**
     * The deletion tasks are launched on this scope and keep running after onReceive has returned.
     */
    val coroutineScope = CoroutineScope(LogSink.newContext())

    /**
     * AddWidgetIdTask fills and extends this while holding lock; deletion here leaves it
     * unchanged.
     */
    val widgetIds = mutableListOf<Int>()

    /**
     * Serializes AddWidgetIdTask runs that read and extend widgetIds; a coroutine lock, as a run
     * suspends on the data store while holding it and may resume on another thread.
     */
    val lock = Mutex()

    companion object {
        /** Kept here because each broadcast gets a new provider instance. */
        private val lastClickTimes = mutableMapOf<Int, Long>()

        // The request code is the widget id, and the action differs from the weather intent, so
        // each widget and each tap area gets its own PendingIntent. FLAG_UPDATE_CURRENT replaces
        // the extras of an existing one.
        fun createTimeClickIntent(context: Context, widgetId: Int): PendingIntent {
            val intent = Intent(context, WidgetProvider::class.java).apply {
                action = "action_time_click"
                putExtra("widget_id", widgetId)
            }
            return PendingIntent.getBroadcast(
                context, widgetId,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        fun createWeatherClickIntent(context: Context, widgetId: Int): PendingIntent {
            val intent = Intent(context, WidgetProvider::class.java).apply {
                action = "action_weather_click"
                putExtra("widget_id", widgetId)
            }
            return PendingIntent.getBroadcast(
                context, widgetId,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

        }

        // Does nothing when no app_scheme is stored. radarhome and homepagenews open fixed deep
        // links tagged with the widget source. Any other scheme goes to WeatherInfoActivity, which
        // needs FLAG_ACTIVITY_NEW_TASK because it is started from the application context.
        fun openAppFromWidget(context: Context, widgetId: Int?) {
            val appScheme =
                (LauncherHelper.getInstance(context.applicationContext).dataStore as SharedPreferencesDataStore)
                    .getString("app_scheme", null)
            if (appScheme != null) {
                if (appScheme == "radarhome") {
                    val bundle = Bundle().apply {
                        putString("source", "source_platform_weather_widget")
                    }
                    DeeplinkHandler.handleDeepLink(
                        context,
                        "radarhome://minusone?tab=weather",
                        bundle
                    )
                } else if (appScheme == "homepagenews") {
                    val bundle = Bundle().apply {
                        putString("source", "source_platform_weather_widget")
                    }
                    DeeplinkHandler.handleDeepLink(
                        context,
                        "media://minus_one?feature_type=homepagenews&tab=weather",
                        bundle
                    )
                } else {
                    WeatherInfoActivity.start(
                        context.applicationContext,
                        appScheme,
                        widgetId,
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                }
            }
        }

        fun trackWidgetEvent(
            provider: WeatherWidgetBaseProvider,
            eventName: String,
            label: String? = null
        ) {
            logEvent(eventName, label, null, null)
        }
    }

    /**
     * onReceive calls this for refresh taps that carry a non-zero widget id.
     */
    abstract fun updateAppWidget(
        context: Context,
        appWidgetId: Int,
        appWidgetManager: AppWidgetManager
    )


    /**
     * Final, so every subclass keeps this dispatch. super.onReceive runs first so the standard
     * AppWidgetProvider callbacks, such as onUpdate and onDeleted, still fire.
     */
    final override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // A missing extra gives 0 for the system id and -1 for the click id. widgetId is null only
        // when intent is null, so the check below only needs both arguments present.
        val widgetId = intent?.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
        val clickedWidgetId = intent?.getIntExtra("widget_id", -1)
        if (widgetId != null && context != null) {
            when (intent?.action) {
                "refresh_action" -> {
                    trackWidgetEvent(this, "platform_manual_weather_widget_refresh_click")
                    // A 0 means the broadcast carried no widget id, so the tap is logged but
                    // nothing refreshes.
                    if (widgetId != 0) {
                        // Ignore repeated refresh taps within 500 ms.
                        lastClickTimes[widgetId]?.let {
                            val currentTime = System.currentTimeMillis()
                            val lastClickTime = lastClickTimes[widgetId] ?: 0L
                            // Example: an accepted tap at 1000 ms followed by one at 1400 gives
                            // 400, so onReceive returns; a tap at 1600 passes. Rejected taps do
                            // not move the stored time.
                            if (currentTime - lastClickTime <= 500) return
                        }
                        lastClickTimes[widgetId] = System.currentTimeMillis()
                        val widgetManager = AppWidgetManager.getInstance(context)
                        updateAppWidget(context, widgetId, widgetManager)
                    }
                }

                AppWidgetManager.ACTION_APPWIDGET_DELETED -> {
                    WorkManager.getInstance(context)
                        .cancelAllWorkByTag(WeatherWidgetUpdateWorker.WorkScheduler.buildWorkTag(widgetId))

                    // The two removals run as separate IO coroutines with no order between them,
                    // each writing its own data store key.
                    coroutineScope.launch(Dispatchers.IO) {
                        RemoveWidgetIdTask(widgetId).execute()
                    }

                    coroutineScope.launch(Dispatchers.IO) {
                        RemoveWorkspacePositionTask(widgetId).execute()
                    }
                }

                "refresh_redirect" -> {
                    trackWidgetEvent(this, "platform_manual_weather_widget_click")
                    openAppFromWidget(context, clickedWidgetId)
                }

                "action_time_click" -> {
                    trackWidgetEvent(this, "platform_manual_weather_widget_click")
                    // A null scheme makes this tap do nothing beyond the click event already
                    // logged.
                    val appScheme =
                        (LauncherHelper.getInstance(context.applicationContext).dataStore as SharedPreferencesDataStore)
                            .getString(
                                "app_scheme",
                                null
                            )

                    if (appScheme != null) {
                        if (appScheme == "clockhome") {
                            trackWidgetEvent(this, "platform_manual_weather_widget_time_click", "clockhome")
                            val bundle = Bundle().apply {
                                putString("source", "source_platform_weather_widget")
                            }
                            DeeplinkHandler.handleDeepLink(
                                context,
                                "media://minus_one?feature_type=clockhome&tab=Alarm",
                                bundle
                            )
                            return
                        }
                        val pm = context.packageManager
                        // A non-null manufacturer clock intent is used before the weather screen.
                        // The label lowercases Build.MANUFACTURER with Locale.ROOT so it does not
                        // change with the device language.
                        IntentResolver.getManufacturerIntent(pm)?.let {
                            trackWidgetEvent(
                                this,
                                "platform_manual_weather_widget_time_click",
                                Build.MANUFACTURER.lowercase(Locale.ROOT)
                            )
                            context.startActivity(it)
                            return
                        }
                        trackWidgetEvent(this, "platform_manual_weather_widget_time_click", "platform weather screen")
                        // Fallback: openAppFromWidget reads app_scheme again and routes it as
                        // described there.
                        openAppFromWidget(context, clickedWidgetId)
                    }
                }

                "action_weather_click" -> {
                    trackWidgetEvent(this, "platform_manual_weather_widget_click")
                    trackWidgetEvent(this, "platform_manual_weather_widget_weather_click")
                    openAppFromWidget(context, clickedWidgetId)
                }
            }


        }
    }

}
