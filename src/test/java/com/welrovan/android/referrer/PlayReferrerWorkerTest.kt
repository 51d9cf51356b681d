/*
 * Checks that PlayReferrerWorker reads the install referrer and records it. The test sets up
 * Firebase remote config, the data store, a network with capabilities and a fresh AnalyticsSDK. A
 * Play Store package with an in-process binder serves the referrer. doWork runs on the IO
 * dispatcher while the test thread runs the main looper. The test waits for success and the
 * referre_processed flag, then polls StoredPixels for a processing_play_referrer pixel that
 * carries the referrer's utm_source.
 */
package com.welrovan.android.referrer

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.analytics.AnalyticsSDK
import app.analytics.EventRegistry
import app.analytics.RemoteConfigFetchCallback
import app.config.AppInfo2
import app.datastore.AppDataStoreRepository
import com.android.launcher3.R
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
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
import start.StoredPixels
import java.util.UUID
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class PlayReferrerWorkerTest {
    @Test
    fun installReferrerIsProcessedOnce() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        // Remote config defaults come from the app's XML resource before any analytics code reads
        // them.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.firebase_remote_config_default)
        AppDataStoreRepository.getInstance().init(app)
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        // Gives the active network a capabilities object, so code that asks for the network's
        // capabilities gets a value rather than null.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        // The registry is global; clearing it removes listeners added earlier in the same process.
        EventRegistry.getListeners().clear()
        AnalyticsSDK.remoteConfigFetchCallback = RemoteConfigFetchCallback()
        AnalyticsSDK.sInstance = AnalyticsSDK(app, AppInfo2().apply { versionName = "1.12.2"; buildId = "test" })

        // A Play Store on this device, serving the install referrer from an in-process binder.
        val component = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        // The installed package and a resolve entry for the bind action make the referrer bind
        // intent resolve to the component above.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.android.vending"; @Suppress("DEPRECATION") versionCode = 80837300
        })
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(component),
            ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = component.packageName; name = component.className } })
        // The stub answers every request with a Bundle whose install_referrer is
        // "utm_source=test_source".
        val referrerService = object : IGetInstallReferrerService.Stub() {
            override fun c(request: Bundle): Bundle = Bundle().apply { putString("install_referrer", "utm_source=test_source") }
        }
        // bindService to this component hands back the stub directly in the same process.
        shadowOf(app).setComponentNameAndServiceForBindService(component, referrerService)

        // One single-thread executor backs both the worker's background executor and its task
        // executor.
        val executor = Executors.newSingleThreadExecutor()
        // The input data sets referrer_processed to false and the tag is play_referrer_worker. The
        // progress and foreground updaters just return futures that are never set.
        val params = WorkerParameters(UUID.randomUUID(), Data.Builder().putBoolean("referrer_processed", false).build(),
            listOf("play_referrer_worker"), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
                { _, _, _ -> SettableFuture.create<Void>() }, { _, _, _ -> SettableFuture.create<Void>() })
        val worker = PlayReferrerWorker(app, params)
        // doWork runs on the IO dispatcher so this thread stays free to run the main looper.
        val result = GlobalScope.async(Dispatchers.IO) { worker.doWork() }
        val store = LauncherHelper.getInstance(app).dataStore
        // The loop waits up to 200 rounds of 25 ms, about five seconds, for both the finished
        // result and the stored flag.
        for (i in 0 until 200) {
            if (result.isCompleted && store.getBoolean("referre_processed", false)) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        // await throws if doWork failed. Otherwise the result must equal Result.success().
        assertEquals(ListenableWorker.Result.success(), runBlocking { result.await() })
        assertTrue(store.getBoolean("referre_processed", false))

        val dao = StoredPixels(app)
        var pixels = emptyList<String?>()
        // Storing pixels can lag behind the worker, so the loop polls up to 300 times at 50 ms,
        // about fifteen seconds.
        for (i in 0 until 300) {
            pixels = runBlocking { dao.getEvents() }.map { it.pixel }
            if (pixels.any { it!!.contains("event_name=processing_play_referrer") }) break
            Thread.sleep(50)
        }
        // Pixels are matched by substring. The same pixel must name the event and include
        // utm_source, which comes from the referrer the stub served.
        assertTrue(pixels.toString(), pixels.any { it!!.contains("event_name=processing_play_referrer") && it.contains("utm_source") })
    }
}
