/*
 * Sets remote-config defaults for a day-zero Adjust token, a local analytics URL and large
 * analytics cache settings. It gives the active network capabilities, stores an install time of
 * now and launches Home. It then runs LauncherActiveWorker twice, calling doWork directly. The
 * test expects the first-day flag in DataStore, a stored PLU conversion timestamp, exactly one
 * Adjust event with the token, and exactly one retention pixel in the local store. Together these
 * show that the second run fires nothing more.
 */
package app.retention

import android.net.ConnectivityManager
import androidx.preference.PreferenceManager
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.datastore.AppDataStoreRepository
import ch.android.launcher.worker.LauncherActiveWorker
import com.adjust.sdk.Adjust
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import start.Home
import start.StoredPixels
import java.util.UUID
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class PluRetentionTest {
    @Test
    fun launcherActiveWorkerFiresTheDayZeroEventOnce() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(
            "day_zero_adjust_token" to "tok0",
            "analytics_base_url" to "http://127.0.0.1:9/pixel",
            "analytics_cache_size" to "1000",
            "analytics_cache_sync_interval" to "100000000"))
        AppDataStoreRepository.getInstance().init(app)
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        // Attaching capabilities to the active network lets connectivity checks find a network.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        // The tracked-event list is shared state, so it is cleared before the exact-count check
        // below.
        Adjust.trackedEvents.clear()
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // An install time of now puts the worker's run inside the first day.
        prefs.edit().putLong("app_install_time", System.currentTimeMillis()).commit()
        Home.launch(app)

        // One single-thread executor serves as both the background executor and the task executor.
        val executor = Executors.newSingleThreadExecutor()
        // Each call builds parameters with a fresh random id. The two trailing lambdas return
        // futures that are never completed.
        fun params() = WorkerParameters(UUID.randomUUID(), Data.EMPTY, listOf("LauncherActiveWorker"),
            WorkerParameters.RuntimeExtras(), 0, 0, executor, WorkManagerTaskExecutor(executor),
            WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> SettableFuture.create<Void>() }, { _, _, _ -> SettableFuture.create<Void>() })
        assertEquals(ListenableWorker.Result.success(), runBlocking { LauncherActiveWorker(app, params()).doWork() })
        // The DataStore write is not awaited by the job.
        for (i in 0 until 100) {
            // Polls at most 100 times, 50 ms apart. The assertion after the loop fails if the flag
            // never becomes true.
            if (runBlocking { AppDataStoreRepository.getInstance().getBoolean("is_first_day_plu_event_fired", false) }) break
            Thread.sleep(50)
        }
        assertTrue(runBlocking { AppDataStoreRepository.getInstance().getBoolean("is_first_day_plu_event_fired", false) })
        // The second run must still succeed. The counts below show it fires no second event.
        assertEquals(ListenableWorker.Result.success(), runBlocking { LauncherActiveWorker(app, params()).doWork() })

        assertTrue(LauncherHelper.getInstance(app).dataStore.getLong("last_plu_conversion_time_stamp", 0L) > 0L)
        assertEquals(listOf("tok0"), Adjust.trackedEvents.map { it.eventToken })
        // StoredPixels reads the pixel records saved on the device.
        val dao = StoredPixels(app)
        var names = emptyList<String>()
        for (i in 0 until 100) {
            // Pulls event_name from each pixel string. The !! operators fail the test if a pixel
            // is null or has no event_name.
            names = runBlocking { dao.getEvents() }.map { Regex("event_name=([^&]*)").find(it.pixel!!)!!.groupValues[1] }
            if (names.any { it.startsWith("retention") }) break
            Thread.sleep(50)
        }
        // The extra wait after the first retention pixel gives any duplicate time to be stored
        // before the final count.
        Thread.sleep(200)
        names = runBlocking { dao.getEvents() }.map { Regex("event_name=([^&]*)").find(it.pixel!!)!!.groupValues[1] }
        assertEquals(listOf("retention_userInPLU_firstTime"), names.filter { it.startsWith("retention") })
    }
}
