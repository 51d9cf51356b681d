/*
 * Sets up the launcher process: on creation it stores first-run identifiers and the launcher mode
 * in preferences, starts Firebase analytics, crash reporting and remote config, optionally starts
 * Adjust attribution, enqueues a unique install-referrer work request, starts background
 * initialization and builds provider graphs for the news and weather services. Remote config
 * fetches are driven by a connectivity monitor: one at startup, one after defaults load and one on
 * each reconnect, each skipped while offline. An ActivityTracker keeps the live activities so
 * restart can recreate or finish them. showAdIfAvailable shows a cached app-open ad through the
 * AppOpenAdManager made in onCreate, and onTerminate tears down shared network-monitor and
 * analytics coroutine scopes.
 */
package ch.android.launcher

import app.notifications.NotificationChannelHelper
import adcallback.AdCallback
import adid.AdIdListener
import adid.AdIdSource
import app.ads3.AdModel
import adsupport.AdIdProvider
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsPusher
import app.analytics.AnalyticsSDK
import app.analytics.DeviceInfo
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.ApplicationExitInfo
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import android.webkit.WebView
import androidx.annotation.Keep
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.preference.PreferenceManager
import androidx.work.BackoffPolicy
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import apifactory.ApiFactory
import apifactory.ConfigValueFactory
import appconfig.AnalyticsTrackerInit
import app.launcher.BaseInitializer
import app.analytics.RemoteConfigFetchCallback
import app.listeners2.AppController
import app.listeners2.AppLifecycleObserver
import app.listeners2.DialogStyler
import app.listeners2.NetworkStateReceiver
import app.config.AppInfo2
import ads.AppOpenAdManager
import ads.AppOpenFullScreenCallback
import appstate.AppConfig2
import analytics2.AdjustActivityCallbacks
import attribution.AdjustHelper
import app.di.AppContextProvider
import app.di.AppServiceProvider
import bindings.ConfigNameFactory
import bindings.ConfigUrlFactory
import app.di.SwitchingProvider as ContextBindingFactory
import app.di.NewsServiceProvider as FeedFactory
import app.di.MiscServiceProvider
import app.di.NewsRepositoryProvider
import app.di.NewsSourceProvider
import app.di.ApiProvider as RepositoryBindingFactory
import app.di.RepositoryProvider as ServiceBindingFactory
import app.di.NewsProvider as StoreBindingFactory
import app.di.NewsDbProvider as StoreFactory
import ch.android.launcher.smartspace.SmartspaceClickHandler
import app.di3.ClientProvider
import clients.ServiceUrlFactory
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import com.android.launcher3.R
import com.android.launcher3.Utilities
import com.android.quickstep.RecentsActivity
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.welrovan.android.referrer.PlayReferrerWorker
import common.BackgroundExecutor
import app.launcher.ui.ConnectivityMonitor
import app.launcher.ui.NetworkStateMonitor
import app.core.NetworkTypeProvider
import app.logging.FirebaseCrashlyticsImpl
import dagger.internal.DoubleCheck
import app.datastore.AppDataStoreRepository
import app.integration.AppListener
import dependencies.AdIdDependency
import colorhsv.DisplayUtils
import events.EventSubscriber
import feeds.AppConfigModule
import app.di2.NewsServiceProvider as DataSourceFactory
import app.di2.DataModule as FeedModule
import app.di2.GreetingProvider as HttpClientFactory
import app.di2.GreetingModule as NetworkModule
import app.di2.NewsModule as RepositoryModule
import app.di2.WeatherModule as ServiceModule
import app.di2.WeatherServiceProvider as ServiceRepositoryFactory
import handlers.DefaultHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.Logger
import org.greenrobot.eventbus.EventBus
import launcher.ActionRunnable
import launcher.LauncherHelper
import registry.HandlerRegistry
import remoteconfig.RemoteConfigStore
import app.module.ProviderModule as BindingModule
import services.ClientModule
import services.ServiceClientFactory
import analytics.AnalyticsTracker
import versioning.ConfigVersionFactory
import watchdog.StartupThread
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.TimeUnit

class LawnchairApp : Application(), Configuration.Provider {
    /**
     * Registered as lifecycle callbacks in onCreate; restart walks its activities set.
     */
    val activityTracker = ActivityTracker()

    /**
     * Built on the first read of smartspace and holds this Application.
     */
    private val smartspaceLazy = lazy { SmartspaceClickHandler(this) }
    /**
     * Runs checkRecentsComponent at most once, on the first read of value; recentsBlocked reflects
     * the check only after that read.
     */
    val recentsComponentLazy = lazy(::checkRecentsComponent)

    val smartspace: SmartspaceClickHandler by smartspaceLazy

    /**
     * The monitor is created by the first value read, which happens in fetchRemoteConfig or
     * onCreate; connectivityMonitor checks isInitialized so that it never forces creation.
     */
    private val remoteConfigState = lazy { ConnectivityMonitor(applicationContext) }

    /** The connectivity monitor, once onCreate has started it; stopped when the process lifecycle ends. */
    val connectivityMonitor: ConnectivityMonitor?
        get() = if (remoteConfigState.isInitialized()) remoteConfigState.value else null

    /**
     * Shared singleton. It must be declared above the init block, because Kotlin runs property
     * initializers and init blocks in declaration order and that block dereferences it.
     */
    private val appConfig = BaseInitializer.getInstance()

    /**
     * Initialized by WeakContextFactory, which calls getContext(), so its value may be read only
     * after onCreate has set instance.
     */
    private val defaultLauncherChecker: Lazy<LauncherChooser> = lazy(WeakContextFactory)

    /**
     * Runs during construction, before onCreate, so the reads in onCreate (appName, base URLs,
     * useDevConfig) see these values; the context is held only through a weak reference.
     */
    init {
        appConfig.networkStatusProvider = NetworkTypeProvider(this)
        appConfig.appName = "calendarhome"
        appConfig.newsBaseUrl = "https://www.planner.example/hapi/"
        appConfig.weatherBaseUrl = "https://planner.example/apps/"
        appConfig.useDevConfig = false
        appConfig.contextRef = WeakReference(this)
    }

    /**
     * Added to ProcessLifecycleOwner as the first step of onCreate.
     */
    private val appLifecycleObserver = AppLifecycleObserver(this)

    /**
     * Null until onCreate runs; showAdIfAvailable returns at once while it is null.
     */
    internal var adManager: AppOpenAdManager? = null

    /**
     * Whether the recents component is ours but can't be used on this Android version
     */
    var recentsBlocked = false
        private set

    /**
     * Returns immediately when the monitor reports no connection; the first call also creates the
     * monitor. Otherwise it fetches with a 3600-second cache expiry, activates only a successful
     * fetch, and passes a failed fetch task through unchanged, so the failure listener logs it.
     */
    fun fetchRemoteConfig() {
        Logger.logMethod("LawnchairApp", "fetchRemoteConfig()", "START at " + System.currentTimeMillis())
        if (!remoteConfigState.value.isConnected.get()) return
        FirebaseRemoteConfig.getInstance()
            .fetch(3600L)
            .continueWithTask<Void?> { task ->
                if (task.isSuccessful) {
                    // Reading result rethrows an activation failure, so this continuation fails
                    // too; a success is mapped to null to fit the Void? type.
                    FirebaseRemoteConfig.getInstance().activate().continueWith<Void?> { it.result; null }
                } else {
                    task
                }
            }
            // Then the completion: the activated values are taken into the store, the type-tag and
            // app-active work scheduled and the FCM topic subscribed.
            .addOnCompleteListener(androidx.window.embedding.c_2(this, 1) as OnCompleteListener<Void?>)
            .addOnFailureListener { error ->
                Logger.logMethod("LawnchairApp", "fetchRemoteConfig()", "FAILED: " + error.message)
            }
    }

    /**
     * With true, the loop iterates over a copy of the tracked activities, so that destroy
     * callbacks removing entries from the tracker cannot disturb it. Each LawnchairLauncher is
     * recreated and every other activity is finished. With false, the restart is left to
     * Utilities.restartLauncher.
     */
    fun restart(recreateLauncher: Boolean) {
        if (recreateLauncher) {
            for (activity in HashSet(activityTracker.activities)) {
                if (recreateLauncher && activity is LawnchairLauncher) {
                    activity.recreate()
                    continue
                }
                activity.finish()
            }
        } else {
            Utilities.restartLauncher(this)
        }
    }

    @Keep
    fun checkRecentsComponent(): Boolean {
        if (!Utilities.HIDDEN_APIS_ALLOWED) return false

        val id = resources.getIdentifier("config_recentsComponentName", "string", "android")
        // getIdentifier returns 0 when the framework has no such resource.
        if (id == 0) return false

        val recentsComponentName =
            ComponentName.unflattenFromString(resources.getString(id)) ?: return false
        if (!(recentsComponentName.packageName == packageName &&
                recentsComponentName.className == RecentsActivity::class.java.name)
        ) {
            recentsComponentName.toString()
            return false
        }
        if (Build.VERSION.SDK_INT > 29) {
            recentsBlocked = true
            return false
        }
        return true
    }

    /**
     * Provided through Configuration.Provider; the only setting is WorkManager's minimum log level
     * of INFO.
     */
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().setMinimumLoggingLevel(Log.INFO).build()

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        // Skipped when the app state has not been created yet; otherwise forwarded on a new
        // IO-dispatcher coroutine, so the main thread does not wait for it.
        AppConfig2.INSTANCE.dangerousGetInstance()?.let { appState ->
            CoroutineScope(Dispatchers.IO).launch {
                appState.onConfigurationChanged(newConfig)
            }
        }
    }

    /**
     * Order matters here: instance is set before getContext or the launcher chooser is used,
     * FirebaseApp is initialized before the Firebase singletons, and the analytics SDK exists
     * before the install-time fetch and the install event.
     */
    override fun onCreate() {
        super.onCreate()

        // Registered first, so every activity created after this point is tracked.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)
        registerActivityLifecycleCallbacks(activityTracker)

        adManager = AppOpenAdManager()

        instance = this
        var processName = ""
        val startupThread =
            StartupThread()
        startupThread.listener = androidx.browser.trusted.c_2()
        startupThread.start()
        try {
            processName = Application.getProcessName() + " , pid: " + Process.myPid() + " "
            // A secondary process, whose name differs from the package name, needs its own WebView
            // data directory, e.g. suffix "<process>_1234" for pid 1234. getProcessName and
            // setDataDirectorySuffix need API 28, so the Throwable catch also absorbs
            // missing-method errors on older systems.
            if (this.packageName != Application.getProcessName()) {
                val directory = Application.getProcessName() + "_" + Process.myPid()
                WebView.setDataDirectorySuffix(directory)
                processName += "directory $directory"
            }
        } catch (ex: Throwable) {
            ex.message
        }

        try {
            val isMyAppTheDefaultLauncher = defaultLauncherChecker.value
            val context = getContext()
            // Stores "always" when this app is the default home and "just_once" otherwise; any
            // exception is logged and leaves the preference as it was.
            if (LauncherChooser.isOwnAppDefaultHome(context)) {
                val editor =
                    PreferenceManager.getDefaultSharedPreferences(getContext()).edit()
                editor.putString("current_launcher_mode", "always").apply()
            } else {
                val editor =
                    PreferenceManager.getDefaultSharedPreferences(getContext()).edit()
                editor.putString("current_launcher_mode", "just_once").apply()
            }
        } catch (ex: Exception) {
            Logger.logException("Exception in Lawnchair app in getting isMyAppTheDefaultLauncher")
        }
        Logger.logMethod("LawnchairApp", "onCreate()", "libraries initialisation START at " + System.currentTimeMillis())

        // The repository must be initialized before the putString calls below.
        AppDataStoreRepository.getInstance().init(this)
        // The app's notification channels (promotions, recommendations, utilities) are made on first use.
        NotificationChannelHelper.getNotificationManager()

        val appSource = LauncherHelper.getInstance(this).dataStore.getString("APP_SOURCE", "")
        // Defaults to "playstore" only when the value is null or empty, so an existing source is
        // kept.
        if (appSource == null || appSource.isEmpty()) {
            LauncherHelper.getInstance(this).dataStore.putString("APP_SOURCE", "playstore")
        }
        val versionCode = LauncherHelper.getInstance(this).dataStore.getInt("app_version_code", 0)
        // A stored code of 0 means no earlier version was recorded, so only upgrades from a stored
        // code between 1 and 222 get theming disabled. Example: a stored 200 sets the flag, while
        // 0 or 223 leaves it untouched.
        if (versionCode != 0 && versionCode <= 222) {
            LauncherHelper.getInstance(this).dataStore
                .putBoolean("should_disable_theming_feature", true)
        }
        val userId = LauncherHelper.getInstance(this).dataStore.getString("unique_user_id", null)
        Logger.log("USERID_TRACE", "Fetched userId from SharePrf: $userId")
        // A new UUID is made only when no id is stored; commit writes it synchronously before use.
        // Both branches mirror the id into AppDataStoreRepository.
        if (userId.isNullOrEmpty()) {
            val newUserId = UUID.randomUUID().toString()
            val dataStore = LauncherHelper.getInstance(this).dataStore
            val editor = dataStore.sharedPreferences.edit()
            editor.putString("unique_user_id", newUserId)
            editor.commit()
            AppDataStoreRepository.getInstance().putString("unique_user_id", newUserId)
            FirebaseAnalytics.getInstance(this).setUserId(newUserId)
            Logger.log("USERID_TRACE", "Created new userID for user: $newUserId")
        } else {
            AppDataStoreRepository.getInstance().putString("unique_user_id", userId)
        }

        val appInstalledVersionName =
            LauncherHelper.getInstance(this).dataStore.getString("app_install_version_name_pref", null)
        // Records the version name of the first run only; later runs keep the stored value.
        if (appInstalledVersionName == null || appInstalledVersionName.isEmpty()) {
            LauncherHelper.getInstance(this).dataStore.putString(
                "app_install_version_name_pref",
                BaseInitializer.getAppVersionName(this)
            )
        }

        // The device id is generated once, on the first run, and reused afterwards.
        if (TextUtils.isEmpty(
                LauncherHelper.getInstance(this).dataStore
                    .getString("unique_device_id", null)
            )
        ) {
            LauncherHelper.getInstance(this).dataStore
                .putString(
                    "unique_device_id",
                    UUID.randomUUID().toString()
                )
        }

        Logger.logMethod("LawnchairApp", "initFirebase()", "START")
        // Must precede the Crashlytics, Analytics and Remote Config getInstance calls below.
        FirebaseApp.initializeApp(this)
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 3600
        }

        val userIdToSet = LauncherHelper.getInstance(this).dataStore
            .getString("unique_user_id", null)
        // Read back from the store, which normally holds an id after the block above; null skips
        // tagging.
        if (userIdToSet != null) {
            FirebaseCrashlytics.getInstance().setUserId(userIdToSet)
            FirebaseAnalytics.getInstance(this).setUserId(userIdToSet)
        }
        FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(configSettings)

        FirebaseAnalytics.getInstance(this).setUserProperty("build_type", "release")
        FirebaseAnalytics.getInstance(this).setUserProperty("version_code", 32.toString())
        FirebaseAnalytics.getInstance(this).setUserProperty("version_name", "1.12.2")
        FirebaseAnalytics.getInstance(this).setUserProperty("os_version", Build.VERSION.RELEASE)
        FirebaseAnalytics.getInstance(this).setUserProperty("model", Build.MODEL)
        val brand = Build.BRAND
        FirebaseAnalytics.getInstance(this).setUserProperty(
            "brand",
            if (TextUtils.isEmpty(brand)) Build.MANUFACTURER
            else brand
        )

        // Loads in-app defaults from XML. Completion fires on success or failure and triggers a
        // fetch if the device is online, so together with the direct call below, startup can issue
        // two fetches.
        FirebaseRemoteConfig.getInstance()
            .setDefaultsAsync(R.xml.firebase_remote_config_default)
            .addOnCompleteListener { task ->
                Logger.logMethod("LawnchairApp", "initFirebase()", "OLD CONFIG FETCHED")
                if (remoteConfigState.value.isConnected.get()) {
                    fetchRemoteConfig()
                }
            }
        fetchRemoteConfig()
        FirebaseCrashlytics.getInstance().setCustomKey("debug", false)

        // Each reconnect triggers a fetch; disconnects are only logged.
        remoteConfigState.value.addListener(object : ConnectivityMonitor.NetworkStateListener {
            override fun networkStateChanged(isConnected: Boolean) {
                Logger.logMethod("LawnchairApp", "ConnectivityMonitor", "isConnected= $isConnected")
                if (isConnected)
                    fetchRemoteConfig()
            }
        })
        Logger.logMethod("LawnchairApp", "initFirebase()", "END")

        // Replaces any earlier list, leaving the Crashlytics reporter as the only entry.
        DisplayUtils.crashReporters = ArrayList()
        val crashReporter = FirebaseCrashlyticsImpl()
        DisplayUtils.crashReporters?.add(crashReporter)

        // Serves as Adjust's referrer handler and supplies the referrer state for the worker
        // input.
        val networkStateReceiver = NetworkStateReceiver(this)

        // The fetch above is asynchronous, so this reads whatever config values are active at this
        // point.
        FirebaseAnalytics.getInstance(applicationContext)
            .setUserProperty(
                "sun",
                RemoteConfigStore.getString("analytics_affiliate_id")
            )

        val appInfo = AppInfo2().apply {
            this.versionCode = 32
            versionName = "1.12.2"
            // debuggable mirrors useDevConfig, which the init block sets to false.
            buildId = "tagJ051308-calendar"
            debuggable = appConfig.useDevConfig
        }

        AnalyticsSDK.remoteConfigFetchCallback =
            RemoteConfigFetchCallback()
        // The SDK is created once per process; an existing instance is kept.
        if (AnalyticsSDK.sInstance == null) {
            AnalyticsSDK.sInstance = AnalyticsSDK(this, appInfo)
        }

        // An install time of 0 means it was never recorded, so the time fetch runs only until a
        // value is stored. The fetch logs analytics events, so it starts once the SDK exists.
        if (0L == LauncherHelper.getInstance(this).dataStore.getLong("app_install_time", 0L)) {
            val trackerInit = AnalyticsTrackerInit(this)
            // The system property overrides the base URL when set.
            AnalyticsTracker.baseUrl = System.getProperty("planner.base_url") ?: "https://www.planner.example"
            AnalyticsTracker.listener = trackerInit
            AnalyticsTracker.executor.execute(AnalyticsTracker.fetchTimeRunnable)
        }

        val isDevelopment = appConfig.useDevConfig
        AdjustHelper.referrerHandler = networkStateReceiver
        val adjustControlOnSDKChange = RemoteConfigStore.getValueObject("enable_adjust")
        // Adjust starts when the key has neither a default nor a fetched value (static source) or
        // when its value is true. Example: a fetched "false" skips the whole Adjust setup.
        if (adjustControlOnSDKChange.source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC || adjustControlOnSDKChange.asBoolean()) {
            // useDevConfig selects the sandbox environment and debug logging; otherwise production
            // is used.
            val environment =
                if (isDevelopment) AdjustConfig.ENVIRONMENT_SANDBOX else AdjustConfig.ENVIRONMENT_PRODUCTION
            val config = AdjustConfig(
                this,
                RemoteConfigStore.getString("adjust_token"),
                environment
            )
            if (isDevelopment) {
                config.setLogLevel(LogLevel.DEBUG)
            }

            config.setOnAttributionChangedListener(
                androidx.window.embedding.f_2(this)
            )
            config.setOnDeeplinkResponseListener(AppListener())

            val fbAppId = RemoteConfigStore.getString("fb_app_id")
            // The Facebook app id is set only when remote config gives a non-empty value.
            if (!fbAppId.isEmpty()) {
                config.setFbAppId(fbAppId)
            }

            Adjust.onCreate(config)

            // Registered only when Adjust was started above.
            registerActivityLifecycleCallbacks(
                AdjustActivityCallbacks()
            )
        }

        // The install event fires at most once: only when neither flag is set. The flag is
        // committed synchronously before the push, so a failure later in this block cannot cause a
        // resend on the next launch.
        if (!LauncherHelper.getInstance(this).dataStore
                .getBoolean("is_install_event_fired", false) &&
            !LauncherHelper.getInstance(this).dataStore.getBoolean("referre_processed", false)
        ) {
            val editor = LauncherHelper.getInstance(this).dataStore.sharedPreferences.edit()
            editor.putBoolean("is_install_event_fired", true)
            editor.commit()
            val event = AnalyticsEvent.EventFactory.create("InstallSuccess")
            DeviceInfo.addDeviceInfoInEvent(this, event)
            AnalyticsPusher.push(event)

            val adjustEvent = AdjustEvent(RemoteConfigStore.getString("adjust_event_token"))
            Adjust.trackEvent(adjustEvent)
        }

        val referrerProcessed = networkStateReceiver.isReferrerProcessed()
        val dataBuilderOutput = Data.Builder().putBoolean(
            "referrer_processed",
            referrerProcessed
        )
        val dataBuilderInput = dataBuilderOutput.build()
        // Retries back off exponentially from 100 ms and run only with a connected network.
        val request = OneTimeWorkRequest.Builder(
            PlayReferrerWorker::class.java
        )
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                100L,
                TimeUnit.MILLISECONDS
            )
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setInputData(dataBuilderInput)
            .build()

        // KEEP keeps a pending or running request of the same name and drops this one; once the
        // earlier request has finished, a later launch enqueues a new one.
        WorkManager.getInstance(this)
            .enqueueUniqueWork(
            "play_referrer_worker", ExistingWorkPolicy.KEEP,
            request
        )
        val initializer = appConfig
        // Once done, the initializer reports to AppController, which schedules the type-tag work.
        BackgroundExecutor.executor.submit {
            initializer.runBackgroundInit(this, AppController(this))
        }
        // Logs an app or OS update and the device info once, now that the analytics SDK exists; the
        // stored app_version_code read above is replaced only here.
        BackgroundExecutor.executor.submit(ActionRunnable(7, this, initializer))

        AdIdProvider.dependency = AdIdDependency(AdIdSource(this), AdIdListener())

        // Dependency graph for the news and weather services
        val appName = appConfig.appName
        val versionName = BaseInitializer.getAppVersionName(this)
        val newsBaseUrl = appConfig.newsBaseUrl
        val weatherBaseUrl = appConfig.weatherBaseUrl
        val configModule = AppConfigModule(this, appName, versionName, newsBaseUrl, weatherBaseUrl)
        val networkModule = NetworkModule()
        val repositoryModule = RepositoryModule()
        val feedModule = FeedModule()
        val serviceModule = ServiceModule()
        val configValue = DoubleCheck.provider(ConfigValueFactory(configModule, 1))
        val client = DoubleCheck.provider(ClientProvider(networkModule, 2))
        val configUrl = DoubleCheck.provider(ConfigUrlFactory(configModule, 2))
        val configName = DoubleCheck.provider(ConfigNameFactory(configModule, 1))
        val appContext = DoubleCheck.provider(AppContextProvider(networkModule, configValue, 1))
        val httpClient = DoubleCheck.provider(HttpClientFactory(networkModule, configUrl, configName, appContext))
        val api = DoubleCheck.provider(ApiFactory(networkModule, client, httpClient, 1))
        val miscService = DoubleCheck.provider(MiscServiceProvider(repositoryModule, 3))
        val configVersion = DoubleCheck.provider(ConfigVersionFactory(configModule, 1))
        val dataSource = DoubleCheck.provider(DataSourceFactory(repositoryModule, api, miscService, configVersion))
        val repositoryBinding = DoubleCheck.provider(RepositoryBindingFactory(repositoryModule, dataSource, 5))
        DoubleCheck.provider(FeedFactory(feedModule, repositoryBinding, 1))
        DoubleCheck.provider(ContextBindingFactory(feedModule, configValue, 2))
        val store = DoubleCheck.provider(StoreFactory(feedModule, configValue, 1))
        DoubleCheck.provider(StoreBindingFactory(feedModule, store, 2))
        DoubleCheck.provider(NewsRepositoryProvider(feedModule, store, 1))
        DoubleCheck.provider(NewsSourceProvider(feedModule, store, 1))
        val serviceUrl = DoubleCheck.provider(ServiceUrlFactory(configModule, 3))
        val serviceRepository = DoubleCheck.provider(ServiceRepositoryFactory(serviceModule, api, serviceUrl))
        DoubleCheck.provider(AppServiceProvider(feedModule, serviceRepository, 3))

        HandlerRegistry.handler = DefaultHandler()

        // A second, separate graph of the same kind, for the service client and its bindings.
        val clientModule = ClientModule()
        val bindingModule = BindingModule()
        val serviceClient = DoubleCheck.provider(ServiceClientFactory(clientModule, 0))
        val serviceBinding = DoubleCheck.provider(RepositoryBindingFactory(bindingModule, serviceClient, 4))
        DoubleCheck.provider(ServiceBindingFactory(bindingModule, serviceBinding, 1))

        AppDataStoreRepository.getInstance().init(this)

        var lastMessage = ""
        // Logs a message only when it differs from the previous one, so repeats in a row are
        // dropped. Example: A, A, B logs A then B.
        DialogStyler.setListener { error ->
            val message = error.toString()
            if (message != lastMessage) {
                lastMessage = message
                Logger.log("LawnchairApp", message)
            }
        }

        try {
            // getHistoricalProcessExitReasons needs API 30. A pid of 0 covers all processes, and
            // maxNum 1 returns only the most recent exit; only ANR and crash reasons are logged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val exitInfo = manager.getHistoricalProcessExitReasons(this.packageName, 0, 1)
                if (exitInfo.isNotEmpty()) {
                    val lastExitInfo = exitInfo[0]
                    when (lastExitInfo.reason) {
                        ApplicationExitInfo.REASON_ANR -> {
                            Logger.logMethod(
                                "LawnchairApp",
                                "getExitInfo()",
                                "ANR Description : " + lastExitInfo.description
                            )
                        }

                        ApplicationExitInfo.REASON_CRASH -> {
                            Logger.logMethod(
                                "LawnchairApp",
                                "getExitInfo()",
                                "CRASH Description : " + lastExitInfo.description
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.message
        }

        Logger.logMethod(
            "LawnchairApp",
            "onCreate()",
            "libraries initialisation ENDS at " + System.currentTimeMillis()
        )
    }

    /**
     * Android calls this only in emulated process environments. Unregistering can throw when the
     * callback is not registered, so the error is ignored and the listeners, scope and manager
     * reference are still cleared.
     */
    override fun onTerminate() {
        super.onTerminate()
        try {
            NetworkStateMonitor.connectivityManager?.unregisterNetworkCallback(NetworkStateMonitor.networkCallback)
        } catch (e: Exception) {
        }
        NetworkStateMonitor.listeners.clear()
        NetworkStateMonitor.scope.cancel()
        NetworkStateMonitor.connectivityManager = null
        AnalyticsPusher.scope.cancel()
    }

    companion object {
        /**
         * Null until onCreate assigns it.
         */
        var instance: LawnchairApp? = null

        /**
         * Throws when called before onCreate sets instance, because the cast of null fails.
         */
        fun getContext(): Context = (instance as Application).applicationContext
    }

    /**
     * Does nothing while the manager is missing or an ad is already showing. On a cache miss for
     * the ad unit, it reports unavailability and starts a load, so a later call can show the ad.
     * On a hit, isShowing is set before show, so repeat calls during display return early.
     */
    fun showAdIfAvailable(
        activity: Activity,
        adModel: AdModel,
        adCallback: AdCallback?
    ) {
        val appOpenAdManager = adManager
        if (appOpenAdManager == null || appOpenAdManager.isShowing) return

        val adCache = appOpenAdManager.helper
        val adUnitId = adModel.adUnitId
        val cachedAd = adCache.get(adUnitId, true)
        if (cachedAd == null) {
            adCallback?.onAdUnavailable()
            appOpenAdManager.loadAd(activity, adModel)
            return
        }

        val openAd = adCache.get(adUnitId, true) as AppOpenAd?

        val fullScreenCallback =
            AppOpenFullScreenCallback(
                appOpenAdManager,
                adModel,
                activity
            )
        openAd?.setFullScreenContentCallback(fullScreenCallback)
        appOpenAdManager.isShowing = true
        openAd?.show(activity)
    }

    /**
     * activitiesByName holds at most one activity per class name, while activities holds every
     * live one.
     */
    class ActivityTracker : Application.ActivityLifecycleCallbacks {
        val activities = HashSet<Activity>()
        val activitiesByName = ArrayMap<String?, Activity>()
        var resumedActivity: Activity? = null

        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            try {
                // A newly created launcher finishes the previously mapped launcher and clears the
                // whole name map (but not the activities set), so the new launcher starts a fresh
                // map.
                if (LawnchairLauncher::class.qualifiedName == activity::class.qualifiedName) {
                    val launcher: Activity? = activitiesByName[LawnchairLauncher::class.qualifiedName]
                    launcher?.finish()
                    activitiesByName.clear()
                }

                // qualifiedName is null for local or anonymous classes; ArrayMap accepts that null
                // key.
                activitiesByName[activity::class.qualifiedName] = activity
                activities.add(activity)
            } catch (e: Exception) {
                e.message?.let {
                    Logger.log(
                        "LawnchairApp",
                        it
                    )
                }
            }
        }

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {
            // Cleared only on destroy, not on pause, so this can refer to an activity that is
            // paused or stopped.
            resumedActivity = activity
        }

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            if (activity == resumedActivity) {
                resumedActivity = null
            }

            val key: String? = activity::class.qualifiedName
            // The identity check removes the entry only if it still points at this instance, so
            // destroying an older instance does not drop a newer one of the same class.
            if (activitiesByName[key] === activity) {
                activitiesByName.remove(key)
            }
            activities.remove(activity)
        }
    }

    /**
     * Lazy initializer for defaultLauncherChecker; it wraps the application context weakly and
     * requires instance to be set.
     */
    object WeakContextFactory : Function0<LauncherChooser> {
        override fun invoke(): LauncherChooser =
            LauncherChooser.RoleChooser(WeakReference(getContext()))
    }

    /**
     * Posts a new EventSubscriber as a sticky event, so subscribers that register later still
     * receive the latest one.
     */
    object StickyEventPoster : Function0<Unit> {
        override fun invoke() {
            EventBus.getDefault().postSticky(EventSubscriber())
        }
    }
}
