package app.weather.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.concurrent.Executors
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.datastore.AppDataStoreRepository
import com.android.launcher3.R
import com.android.weather.presentation.ui.widget.worker.WeatherWidgetUpdateWorker
import com.android.weather.presentation.ui.home.WeatherInfoActivity
import com.android.weather.presentation.widget.widgetprovider.WidgetProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import launcher.LauncherHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import weatherbackend.WeatherBackend
import weather.widget2.WeatherWidgetBaseProvider

/**
 * The home-screen weather widget is placed, its id recorded, its worker enqueued, run against the
 * weather stand-in (the widget then shows the weather) and enqueued again for the next refresh.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherAppWidgetTest {
    private fun <T> waitFor(what: String, value: () -> T, done: (T) -> Boolean): T {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            val v = value()
            if (done(v)) return v
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun widgetIsDrawnByItsWorkerAndRescheduled() {
        val application = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(application)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("weather_widget_auto_refresh_interval_in_minute" to 30L))
        AppDataStoreRepository.getInstance().init(application)
        // another test in this process may have set WorkManager up already
        try { WorkManager.initialize(application, Configuration.Builder().build()) } catch (e: IllegalStateException) { }
        // the app scheme names the weather component the worker uses: one of this test's own
        LauncherHelper.getInstance(application).dataStore.putString("app_scheme", "widget-test")
        val backend = WeatherBackend().start()
        System.setProperty("weather.base_url", backend.baseUrl)
        try {
            val widgets = shadowOf(AppWidgetManager.getInstance(application))
            val id = widgets.createWidget(WidgetProvider::class.java, R.layout.weather_widget_view)
            val work = WorkManager.getInstance(application)
            val name = WeatherWidgetUpdateWorker.WorkScheduler.buildWorkTag(id)
            // scheduled on placement: one request under the widget's unique name
            val first = work.getWorkInfosForUniqueWork(name).get().single()
            // (WorkManager may already have started it)
            assertTrue(first.state == WorkInfo.State.ENQUEUED || first.state == WorkInfo.State.RUNNING)
            // run: the worker draws the weather of the place found by IP (New York)
            val executor = Executors.newSingleThreadExecutor()
            val params = WorkerParameters(first.id, Data.Builder().putInt("widget_id", id).build(), listOf(name),
                WorkerParameters.RuntimeExtras(), 0, 0, executor, WorkManagerTaskExecutor(executor),
                WorkerFactory.getDefaultWorkerFactory(),
                { _, _, _ -> SettableFuture.create<Void>() }, { _, _, _ -> SettableFuture.create<Void>() })
            runBlocking { WeatherWidgetUpdateWorker(application, params).doWork() }
            val weather = waitFor("weather", { widgets.getViewFor(id).findViewById<TextView>(R.id.tv_weather)!!.text.toString() }) { it.isNotEmpty() }
            assertEquals("68°F", weather)
            assertEquals("Scattered clouds", widgets.getViewFor(id).findViewById<TextView>(R.id.tv_weather_status)!!.text.toString())
            assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById<View>(R.id.weather_icon)!!.visibility)
            // rescheduled: a new request replaces the one that ran
            val next = waitFor("next run", { work.getWorkInfosForUniqueWork(name).get() }) { infos ->
                infos.any { it.state == WorkInfo.State.ENQUEUED && it.id != first.id }
            }
            assertTrue(next.single { it.state == WorkInfo.State.ENQUEUED }.tags.contains(name))
            val ids = waitFor("widget ids", { runBlocking { app.datastore.readString("weather_widget_ids", null) } }) { it != null }
            assertEquals("[$id]", ids)
        } finally {
            backend.stop()
        }
    }

    /** Taps and deletion: the weather tap opens the weather screen, deleting the widget forgets its id and work. */
    @Test
    fun weatherTapOpensTheScreenAndDeletionForgetsTheWidget() {
        val application = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(application)
        // the shipped defaults, as the app reads them (the refresh interval among them)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.firebase_remote_config_default)
        AppDataStoreRepository.getInstance().init(application)
        try { WorkManager.initialize(application, Configuration.Builder().build()) } catch (e: IllegalStateException) { }
        LauncherHelper.getInstance(application).dataStore.putString("app_scheme", "widget-test")
        val backend = WeatherBackend().start()
        System.setProperty("weather.base_url", backend.baseUrl)
        try {
            val id = shadowOf(AppWidgetManager.getInstance(application)).createWidget(WidgetProvider::class.java, R.layout.weather_widget_view)
            waitFor("widget ids", { runBlocking { app.datastore.readString("weather_widget_ids", null) } }) { it == "[$id]" }
            // the run started on placement draws the weather, then enqueues the next one 30 minutes on: delete after that
            val widgets = shadowOf(AppWidgetManager.getInstance(application))
            waitFor("weather", { widgets.getViewFor(id).findViewById<TextView>(R.id.tv_weather)!!.text.toString() }) { it.isNotEmpty() }
            val next = waitFor("next run", { WorkManager.getInstance(application).getWorkInfosForUniqueWork(
                WeatherWidgetUpdateWorker.WorkScheduler.buildWorkTag(id)).get() }) { infos ->
                infos.none { it.state == WorkInfo.State.RUNNING } && infos.any { it.state == WorkInfo.State.ENQUEUED }
            }.single { it.state == WorkInfo.State.ENQUEUED }.id
            // it waits its interval: no refresh in between
            repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
            assertEquals(WorkInfo.State.ENQUEUED, WorkManager.getInstance(application).getWorkInfoById(next).get()?.state)

            WeatherWidgetBaseProvider.createWeatherClickIntent(application, id).send()
            shadowOf(Looper.getMainLooper()).idle()
            val started = shadowOf(application).nextStartedActivity
            assertEquals(WeatherInfoActivity::class.java.name, started.component!!.className)
            assertEquals("widget-test", started.getStringExtra("app_scheme"))

            application.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setClass(application, WidgetProvider::class.java)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
            waitFor("ids pruned", { runBlocking { app.datastore.readString("weather_widget_ids", null) } }) { it == "[]" }
            // the cancel runs on WorkManager's executor
            waitFor("work cancelled", { WorkManager.getInstance(application).getWorkInfosForUniqueWork(
                WeatherWidgetUpdateWorker.WorkScheduler.buildWorkTag(id)).get() }) { work -> work.all { it.state.isFinished } }
        } finally {
            backend.stop()
        }
    }
}
