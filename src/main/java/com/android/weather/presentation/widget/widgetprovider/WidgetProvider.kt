/*
 * Builds and pushes the RemoteViews for a clock-and-weather home-screen widget in three states:
 * weather loaded, no internet, or a generic error. All three states share one layout, one
 * clock-format rule and the same click wiring. updateAppWidget checks connectivity once per
 * widget. When online, it shows only the clock and enqueues WeatherWidgetUpdateWorker for that
 * widget id. When offline, it logs an analytics event and shows the no-internet message. In both
 * cases it then launches AddWidgetIdTask on the IO dispatcher. refreshWidget pushes views that
 * buildWidgetViews derives from a WidgetBaseUiModel supplied by its caller.
 */
package com.android.weather.presentation.widget.widgetprovider

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.text.format.DateFormat
import android.view.View
import android.widget.RemoteViews

import app.analytics.SearchFacade
import app.launcher.ui.ConnectivityMonitor
import app.widget2.WidgetBaseUiModel

import com.android.launcher3.R
import com.android.weather.presentation.ui.widget.worker.WeatherWidgetUpdateWorker
import com.welrovan.android.model.CustomAnalyticsEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import weather.widget2.AddWidgetIdTask
import weather.widget2.WeatherWidgetBaseProvider

class WidgetProvider : WeatherWidgetBaseProvider() {




    override fun updateAppWidget(context: Context, widgetId: Int, appWidgetManager: AppWidgetManager) {
        val connectivityMonitor = ConnectivityMonitor(context).also { it.stop() }

        // The monitor's isConnected value is read once here, after stop() was already called on
        // it, and that value alone picks which layout is pushed.
        if (connectivityMonitor.isConnected.get()) {
            // Show loading state
            val views = RemoteViews(context.packageName, R.layout.weather_widget_view).apply {
                // Loading state: the weather views and the no-internet container are hidden, so
                // only the clock shows until fresh views are pushed for this widget.
                setViewVisibility(R.id.tv_weather, View.GONE)
                setViewVisibility(R.id.tv_weather_status, View.GONE)
                setViewVisibility(R.id.tv_degree, View.GONE)
                setViewVisibility(R.id.weather_icon, View.GONE)
                setViewVisibility(R.id.no_internet_container, View.GONE)

                // The pattern follows the system 24-hour setting, so 14:05 shows as "14:05" or as
                // "2:05" with the AM/PM view shown. setCharSequence calls the named method on
                // tv_time by reflection, so that view must have a setFormat24Hour/setFormat12Hour
                // method taking a CharSequence.
                if (DateFormat.is24HourFormat(context)) {
                    setCharSequence(R.id.tv_time, "setFormat24Hour", "HH:mm")
                    setViewVisibility(R.id.tv_amPm, View.GONE)
                } else {
                    setCharSequence(R.id.tv_time, "setFormat12Hour", "h:mm")
                    setViewVisibility(R.id.tv_amPm, View.VISIBLE)
                }
                setViewVisibility(R.id.tv_time, View.VISIBLE)
                setOnClickPendingIntent(R.id.time_container, createTimeClickIntent(context, widgetId))
                setOnClickPendingIntent(R.id.weather_container, createWeatherClickIntent(context, widgetId))
            }
            appWidgetManager.updateAppWidget(widgetId, views)

            // Queued only in the online branch, once per widget id passed to this method.
            WeatherWidgetUpdateWorker.WorkScheduler.enqueue(context, widgetId, false)
        } else {

            // buildWidgetViews logs this same event name, so counts include offline views from
            // both paths.
            val event = CustomAnalyticsEvent.Event.newEvent("platform_manual_weather_widget_nointernet_message_shown")
            SearchFacade.logCustomEvent(event)

            val message = context.getString(R.string.no_internet_try_again)
            appWidgetManager.updateAppWidget(widgetId, createNoInternetViews(context, widgetId, message))
        }
        // Runs after either branch, on the base class's coroutineScope, so the widget id is handed
        // to AddWidgetIdTask whether or not the device was online.
        coroutineScope.launch(Dispatchers.IO) {
            AddWidgetIdTask(this@WidgetProvider, widgetId).execute()
        }
    }



    /**
     * Each id is handled independently, so one call with ids [3, 8] pushes views and queues work
     * for 3 and then for 8.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        appWidgetIds.forEach { widgetId ->
            updateAppWidget(context, widgetId, appWidgetManager)
        }
    }

    fun refreshWidget(context: Context, manager: AppWidgetManager, widgetId: Int, widgetModel: WidgetBaseUiModel) {
        // 0 is AppWidgetManager.INVALID_APPWIDGET_ID, so nothing is pushed for an unset id.
        if (widgetId == 0) return
        // Any exception from building or pushing the views is caught and not rethrown. If building
        // fails, updateAppWidget is never called and the widget keeps its previous views.
        try {
            manager.updateAppWidget(widgetId, buildWidgetViews(context, widgetModel, widgetId))
        } catch (e: Exception) {
            e.message
        }
    }

    companion object {

        fun buildWidgetViews(
            context: Context, widgetModel: WidgetBaseUiModel, widgetId: Int,
        ): RemoteViews {
            // Branches are checked in order. status true with a result gives weather; status false
            // with isNoInternetConnection gives the offline message. Everything else falls to the
            // error view, including status true with a null result and status false without the
            // no-internet flag.
            return when {
                widgetModel.status && widgetModel.result != null -> {
                    RemoteViews(
                        context.packageName,
                        R.layout.weather_widget_view
                    ).apply {
                        // result is non-null here because the branch condition has already checked
                        // it.
                        val result = widgetModel.result

                        setTextViewText(R.id.tv_weather, result.widgetTemperature)
                        setTextViewText(
                            R.id.tv_weather_status,
                            result.weatherDesc
                        )
                        setImageViewResource(R.id.weather_icon, result.weatherIconRes)

                        if (DateFormat.is24HourFormat(context)) {
                            setCharSequence(R.id.tv_time, "setFormat24Hour", "HH:mm")
                            setViewVisibility(R.id.tv_amPm, View.GONE)
                        } else {
                            setCharSequence(R.id.tv_time, "setFormat12Hour", "h:mm")
                            setViewVisibility(R.id.tv_amPm, View.VISIBLE)
                        }
                        setViewVisibility(R.id.tv_time, View.VISIBLE)
                        // INVISIBLE rather than GONE keeps the container's space in the layout
                        // while hiding it.
                        setViewVisibility(
                            R.id.no_internet_container,
                            View.INVISIBLE
                        )
                        setViewVisibility(R.id.tv_weather, View.VISIBLE)
                        setViewVisibility(
                            R.id.tv_weather_status,
                            View.VISIBLE
                        )
                        setViewVisibility(R.id.tv_degree, View.VISIBLE)
                        setViewVisibility(R.id.weather_icon, View.VISIBLE)

                        setOnClickPendingIntent(
                            R.id.time_container,
                            createTimeClickIntent(context, widgetId)
                        )
                        setOnClickPendingIntent(
                            R.id.weather_container,
                            createWeatherClickIntent(context, widgetId)
                        )
                    }
                }

                !widgetModel.status && widgetModel.isNoInternetConnection -> {
                    // Log event
                    val event = CustomAnalyticsEvent.Event.newEvent(
                        "platform_manual_weather_widget_nointernet_message_shown"
                    )
                    SearchFacade.logCustomEvent(event)

                    createNoInternetViews(
                        context,
                        widgetId,
                        context.getString(R.string.no_internet_try_again)
                    )
                }

                else -> {
                    createErrorViews(widgetId, context)
                }
            }
        }

        /**
         * Reuses the no-internet layout with a different message, so the error view also gets the
         * refresh tap target.
         */
        fun createErrorViews(widgetId: Int, context: Context): RemoteViews {
            val text = context.getString(R.string.something_went_wrong)
            return createNoInternetViews(
                context,
                widgetId,
                text
            )
        }

        fun createNoInternetViews(context: Context, widgetId: Int, message: String): RemoteViews {
            return RemoteViews(context.packageName, R.layout.weather_widget_view).apply {
                setViewVisibility(
                    R.id.tv_weather,
                    View.GONE
                )
                setViewVisibility(R.id.tv_degree, View.GONE)
                setViewVisibility(
                    R.id.tv_weather_status,
                    View.GONE
                )
                setViewVisibility(R.id.tv_degree, View.GONE)
                setViewVisibility(R.id.weather_icon, View.GONE)
                setTextViewText(R.id.tv_no_internet, message)
                setViewVisibility(R.id.no_internet_container, View.VISIBLE)
                // An explicit broadcast back to this provider. It carries the widget id, so the
                // receiver knows which widget to refresh, and a "refresh_scr" tag naming the
                // button as the trigger.
                val refreshIntent = Intent(context, WidgetProvider::class.java).apply {
                    action = "refresh_action"
                    putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                    putExtra("refresh_scr", "try_again_btn")
                }
                // Intent equality ignores extras, so the widget id is used as the request code to
                // keep one PendingIntent per widget. With widgets 5 and 7 on screen, they get
                // request codes 5 and 7 instead of sharing one intent that holds only the last id.
                // FLAG_UPDATE_CURRENT replaces the extras of an existing match; FLAG_IMMUTABLE
                // stops receivers from altering them.
                val pendingRefresh = PendingIntent.getBroadcast(
                    context, widgetId, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                setOnClickPendingIntent(R.id.no_internet_container, pendingRefresh)
                // Same clock-format rule as the online views, so the clock looks identical in
                // every state.
                if (DateFormat.is24HourFormat(context)) {
                    setCharSequence(R.id.tv_time, "setFormat24Hour", "HH:mm")
                    setViewVisibility(R.id.tv_amPm, View.GONE)
                } else {
                    setCharSequence(R.id.tv_time, "setFormat12Hour", "h:mm")
                    setViewVisibility(R.id.tv_amPm, View.VISIBLE)
                }
                setViewVisibility(R.id.tv_time, View.VISIBLE)
                setOnClickPendingIntent(R.id.time_container, createTimeClickIntent(context, widgetId))
                setOnClickPendingIntent(R.id.weather_container, createWeatherClickIntent(context, widgetId))
            }
        }
    }
}
