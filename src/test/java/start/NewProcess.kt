package start

import analytics.AnalyticsTracker
import androidx.work.impl.WorkManagerImpl
import app.analytics.AnalyticsPusher
import app.analytics.AnalyticsSDK
import app.analytics.EventRegistry
import app.launcher.ui.NetworkStateMonitor
import com.adjust.sdk.Adjust
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.SupervisorJob
import registry.HandlerRegistry

/**
 * Robolectric runs every test in one class loader, so the app's process-wide objects would carry
 * over from one test's LawnchairApp to the next, and it calls onTerminate after each test (a device
 * never does), which cancels the process-wide coroutine scopes. Before each test creates the
 * Application, this gives the app what a new process starts with: no analytics SDK or listeners, no
 * WorkManager, no weather components, no tracked Adjust events, a server-time retry count of 0, no main-thread handler, no preferences helper, search_db,
 * calendar graph, calendar_db, view-model factory, predicted (recently started) apps or remote-config values taken into
 * RemoteConfigStore kept from the last application, no hotwords SDK set-up (context, config provider, config, started flag), no work of the last HOME's view models, and live scopes.
 */
class NewProcess : org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        // the last application's start tasks (its update and device-info events) and pushes end before its state goes
        common.BackgroundExecutor.executor.submit {}.get()
        // the last HOME's view-model work (its delayed popular-words preload) ends with its process
        com.android.launcher3.LauncherAppState.getInstanceNoCreate()?.launcher?.viewModelStore?.clear()
        (getStatic(AnalyticsPusher::class.java, "scope") as CoroutineScope?)?.coroutineContext?.get(Job)?.children?.toList()
            ?.let { pushes -> runBlocking { withTimeoutOrNull(1000) { pushes.forEach { it.join() } } } }
        AnalyticsSDK.sInstance = null
        EventRegistry.getListeners().clear()
        Adjust.trackedEvents.clear()
        AnalyticsTracker.retryCount = 0
        HandlerRegistry.handler = null
        launcher.LauncherHelper.instance = null
        remoteconfig.RemoteConfigStore.getInstance().configValues = null
        ch.android.launcher.search.SearchApi::class.java.getDeclaredField("database").apply { isAccessible = true }.set(null, null)
        androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        for (name in listOf("sdkComponent", "adDependencies"))
            app.injection.AdSdkProvider::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        com.welrovan.android.calendarhome.data.database.CalendarDatabase.Instance = null
        for (o in listOf(com.android.launcher3.model.AppLaunchTracker.INSTANCE, com.android.launcher3.appprediction.PredictionUiStateManager.INSTANCE))
            com.android.launcher3.util.MainThreadInitializedObject::class.java.getDeclaredField("mValue").apply { isAccessible = true }.set(o, null)
        (getStatic(injection.WeatherFactories::class.java, "components") as HashMap<*, *>?)?.clear()
        app.hotwords.HotwordsSdk.apply { initialized.set(false); configProvider = null; appContext = null; config = null; cachedConfigKey = null }
        renewScope(AnalyticsPusher::class.java)
        renewScope(NetworkStateMonitor::class.java)
    }

    /**
     * Gives a Kotlin object whose `scope` was cancelled a live one on the same dispatcher. The field
     * is read without loading the object, which would start Dispatchers.Main before the main looper.
     */
    private fun renewScope(type: Class<*>) {
        val old = getStatic(type, "scope") as CoroutineScope? ?: return
        if (!old.isActive) setStatic(type, "scope", CoroutineScope(old.coroutineContext + SupervisorJob()))
    }

    private val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe

    @Suppress("DEPRECATION")
    private fun getStatic(type: Class<*>, name: String): Any? {
        val field = type.getDeclaredField(name)
        return unsafe.getObjectVolatile(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field))
    }

    /** Replaces a Kotlin object's `val` (a static final field), which reflection cannot set. */
    @Suppress("DEPRECATION")
    private fun setStatic(type: Class<*>, name: String, value: Any) {
        val field = type.getDeclaredField(name)
        unsafe.putObjectVolatile(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), value)
    }
}
