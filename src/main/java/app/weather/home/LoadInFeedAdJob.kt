/*
 * After a 200 ms pause, posts to mutableLoadingState either null or a medium-rectangle in-feed ad
 * model. Null is posted when there is no network or the regular in-feed ad unit is disabled. The
 * enablement check always uses the regular unit id, while the posted id comes from the preload key
 * when preloading is on. postValue lets this run from any thread.
 */
package app.weather.home

import ads.AdManagerHelper
import app.ads3.AdBaseDataModel
import com.google.android.gms.ads.AdSize
import kotlinx.coroutines.delay
import remoteconfig.RemoteConfigStore

      suspend fun HomeViewModel.loadInFeedAd() {
        delay(200)

        val adUnitKey = "weather_widget_infeed_ad_unit_id"
        val configuredAdUnitId = RemoteConfigStore.getString(adUnitKey)
        val isEnabledByRemoteConfig = RemoteConfigStore.getBoolean("enable_platform_weather_screen_infeed_ad")
        // A missing network monitor counts as no connection.
        val isNetworkAvailable = networkMonitor?.hasNetworkConnection() == true
        val loadingState = mutableLoadingState

        if (!isNetworkAvailable || !AdManagerHelper.isAdUnitEnabled(configuredAdUnitId, isEnabledByRemoteConfig)) {
            loadingState.postValue(null)
            return
        }

        val adSize = arrayOf(AdSize.MEDIUM_RECTANGLE)
        val isPreloadingEnabled =
            RemoteConfigStore.getBoolean("platform_weather_screen_preloading_ads_enable")
        // With preloading on, the ad unit id is read from the preload key instead of the regular
        // one.
        val preloadAdUnitKey =
            if (isPreloadingEnabled) "weather_widget_preload_infeed_ad_unit_id" else adUnitKey
        val resolvedAdUnitId = RemoteConfigStore.getString(preloadAdUnitKey)
        val alternateCheckFlag = RemoteConfigStore.getBoolean("platform_weather_screen_preloading_ads_enable")
        val adModel = AdBaseDataModel(
            adSource = "",
            adSize = adSize,
            adUnitId = resolvedAdUnitId,
            eventSource = "homescreen_widget",
            isPreLoadingEnabled = alternateCheckFlag,
            loadingThresholdDp = 40
        )

        loadingState.postValue(adModel)
    }
