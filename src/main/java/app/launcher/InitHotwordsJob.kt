/*
 * Configures the hotwords SDK with app identity, service components, a config provider and stored
 * user and device ids, then subscribes one shared listener to preference changes. The remote
 * config flag must be on, or none of this happens. HotwordsConfigProvider answers the SDK's later
 * queries by reading preferences, remote config and recent searches at call time, so its answers
 * track current state rather than the state at set-up. initHotwords reads the initializer's
 * lateinit networkStatusProvider, so that field must already be assigned.
 */
package app.launcher

import android.content.Context
import api.HotwordsService
import app.core.WidgetType
import app.datastore.getRepository
import app.hotwords.HotwordsSdk
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.welrovan.android.model.CustomSearch
import app.hotwords.config.ConfigProvider
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.withContext
import logging.LogSink
import parsing.ResponseParser
import preferences.PrefsManager
import remoteconfig.RemoteConfigStore
import ch.android.launcher.search.SearchApi
import services.AppContextProvider
import services.ServiceComponents
import tracking.EventTracker

 class InitHotwordsJob(private val context: Context, private val initializer: BaseInitializer) {

    private companion object {
        // Held strongly here because SharedPreferences keeps only weak references to listeners.
        private val preferenceChangeListener = PreferenceChangeListener()
    }

    fun initHotwords() {
        // When the flag is off, nothing is configured and no preference listener is registered.
        if (!RemoteConfigStore.getBoolean("is_hotwords_enabled")) {
            return
        }

        val analyticsName = initializer.appName
        val initializerAppVersion = BaseInitializer.getAppVersionName(context)
        val networkStatusProvider = initializer.networkStatusProvider
        val configProvider = HotwordsConfigProvider(context, initializer)

        // Configure the hotwords SDK
        HotwordsSdk.widgetType = WidgetType.fromValue(analyticsName)
        HotwordsSdk.appVersion = initializerAppVersion
        HotwordsSdk.labeled = networkStatusProvider
        val serviceLocator = HotwordsSdk.encoderHolder
        // Components are built only on the first call; later calls keep the existing set.
        if (serviceLocator.components == null) {
            val contextProvider = AppContextProvider(context)
            serviceLocator.components =
                ServiceComponents(HotwordsService(), LogSink(), ResponseParser(), contextProvider)
        }
        HotwordsSdk.appContext = WeakReference(context)
        HotwordsSdk.configProvider = configProvider
        HotwordsSdk.eventTracker = EventTracker()

        // Stored values may be null. When config is null, these assignments are skipped.
        val localUid = PrefsManager.getInstance(context).store.getString("unique_user_id", null)
        // Each id is written only when the SDK already has a config object.
        HotwordsSdk.config?.uid = localUid
        val localDeviceUid = PrefsManager.getInstance(context).store.getString("unique_device_id", null)
        HotwordsSdk.config?.duid = localDeviceUid
        val source = PrefsManager.getInstance(context).store.getString("source", null)
        HotwordsSdk.config?.src = source

        try {
            // Any exception from the advertising id lookup is caught, leaving the repository and
            // the SDK device id unchanged.
            val adsId = AdvertisingIdClient.getAdvertisingIdInfo(context)
            adsId.toString()
            // The id is saved to the repository even when the SDK config is null.
            getRepository().putString("advertising_id", adsId.id)
            HotwordsSdk.config?.device?.ifa = adsId.id
        } catch (e: java.lang.Exception) {
            e.message
        }

        // Each call registers the same shared listener instance.
        PrefsManager.getInstance(context).store.sharedPreferences
            .registerOnSharedPreferenceChangeListener(preferenceChangeListener)
    }

    private class HotwordsConfigProvider(private val context: Context, private val initializer: BaseInitializer) :
        ConfigProvider {
        override fun getInstallVersion(): String? {
            return PrefsManager.getInstance(context).store.getString("app_install_version_name_pref", null)
        }

        override fun getInstallDate(): Long {
            // A missing install time falls back to the current time.
            return PrefsManager.getInstance(context).store.getLong(
                "app_install_time",
                System.currentTimeMillis()
            )
        }

        override fun isCacheEnabled(): Boolean? {
            // A value whose source is 0 reports caching as on; any other source defers to the
            // stored boolean.
            return if (RemoteConfigStore.getValueObject("enable_hotword_caching").source == 0) {
                true
            } else {
                RemoteConfigStore.getBoolean("enable_hotword_caching")
            }
        }

        /**
         * toDays truncates, so an install 36 hours ago gives 129,600,000 ms, which is 1 day; a
         * missing install time yields 0.
         */
        override fun getDaysSinceInstall(): Long? {
            val currentTimeMillis = System.currentTimeMillis()
            val installTimeMillis = PrefsManager.getInstance(context).store.getLong("app_install_time", System.currentTimeMillis())
            val diffMillis = currentTimeMillis - installTimeMillis
            return TimeUnit.MILLISECONDS.toDays(diffMillis)
        }

        override suspend fun getKeywords(): List<String> {
            // The context carries the initializer scope's Job and Dispatchers.Default, so the
            // database read runs as a child of that SupervisorJob off the caller's dispatcher.
            return withContext(initializer.scope.coroutineContext) {
                // Returns the text of at most five recent searches, in the order the DAO gives
                // them.
                SearchApi.searchDao(context).getRecentSearches(5)
                    .map { CustomSearch(it.searchText) }
                    .map { it.searchText }
            }
        }

        override fun getClickerStartTime(): Long {
            // 0 means no popular-search click has been recorded.
            return PrefsManager.getInstance(context).store.getLong("popular_search_click_timestamp", 0)
        }

        override fun getConfigData(): String? {
            // useDevConfig picks the dev config key; otherwise the production key is used.
            return if (initializer.useDevConfig) RemoteConfigStore.getString("hotwords_config_dev")
            else RemoteConfigStore.getString("hotwords_config")
        }
    }
}
