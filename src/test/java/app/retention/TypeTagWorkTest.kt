/*
 * Starts a local HTTP server where /typetag answers with a 302 redirect to /search carrying hspart
 * and hsimp, and /search answers 200 with no body. It points the type-tag remote-config keys at
 * the server and sets up DataStore and the analytics singletons. It schedules the work and checks
 * one unique work entry carrying its tag. Then it runs YahooTypeTagWorker directly and expects
 * both query values in the launcher data store. The server is stopped in finally, even if an
 * assertion fails.
 */
package app.retention

import android.app.Application
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.analytics.AnalyticsSDK
import app.config.AppInfo2
import app.analytics.RemoteConfigFetchCallback
import app.analytics.EventRegistry
import app.datastore.AppDataStoreRepository
import ch.android.launcher.worker.YahooTypeTagWorker
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import launcher.LauncherHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class TypeTagWorkTest {
    @Test
    fun typeTagWorkIsScheduledAndStoresTheTags() {
        // Port 0 lets the system pick a free port, which is read back through server.address.port.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/typetag") { exchange ->
            exchange.responseHeaders.add("Location", "/search?hspart=acme&hsimp=yhs-001")
            // A length of -1 tells the server there is no response body.
            exchange.sendResponseHeaders(302, -1)
            exchange.close()
        }
        server.createContext("/search") { exchange ->
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
        try {
            val app = RuntimeEnvironment.getApplication() as Application
            FirebaseApp.initializeApp(app)
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(
                "type_tag_base_domain" to "http://127.0.0.1:${server.address.port}",
                "type_tag_end_path" to "/typetag"))
            AppDataStoreRepository.getInstance().init(app)
            // Clears event listeners left in the registry by earlier work in the same process.
            EventRegistry.getListeners().clear()
            AnalyticsSDK.remoteConfigFetchCallback = RemoteConfigFetchCallback()
            // Installs an AnalyticsSDK instance directly, so the worker finds one without the
            // app's normal startup.
            AnalyticsSDK.sInstance = AnalyticsSDK(app, AppInfo2().apply { versionName = "1.12.2"; buildId = "test" })

            TypeTagWorkScheduler.schedule(app)
            // Looks up work by its unique name. get() blocks until WorkManager answers.
            val infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("##TypeTagWorker").get()
            assertEquals(1, infos.size)
            assertEquals(true, infos[0].tags.contains("##TypeTagWorker"))

            val executor = Executors.newSingleThreadExecutor()
            // Hand-built parameters let doWork run outside WorkManager. The updater lambdas return
            // futures that are never completed.
            val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, listOf("##TypeTagWorker"),
                WorkerParameters.RuntimeExtras(), 0, 0, executor, WorkManagerTaskExecutor(executor),
                WorkerFactory.getDefaultWorkerFactory(),
                { _, _, _ -> SettableFuture.create<Void>() }, { _, _, _ -> SettableFuture.create<Void>() })
            // Calling doWork directly means the result and stored values come from this run alone.
            val result = runBlocking { YahooTypeTagWorker(app, params).doWork() }

            assertEquals(ListenableWorker.Result.success(), result)
            val store = LauncherHelper.getInstance(app).dataStore
            assertEquals("acme", store.getString("hspart_pref", null))
            assertEquals("yhs-001", store.getString("hsimp_pref", null))
        } finally {
            // Zero means the server stops without waiting for open exchanges.
            server.stop(0)
        }
    }
}
