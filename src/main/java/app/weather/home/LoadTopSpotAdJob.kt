/*
 * Posts to mutableErrorState either null or a top-spot ad model offering banner and large-banner
 * sizes. Null is posted when there is no network or the top-spot unit is disabled. As with the
 * in-feed ad, enablement is judged on the regular unit id, but the posted id comes from the
 * preload key whenever preloading is on. Unlike the in-feed loader, this runs at once, with no
 * delay.
 */
package app.weather.home

import ads.AdManagerHelper
import app.ads3.AdBaseDataModel
import com.google.android.gms.ads.AdSize
import remoteconfig.RemoteConfigStore

       fun HomeViewModel.loadTopSpotAd() {
        val adUnitKey = "weather_widget_top_spot_ad_unit_id"
        val adUnitId = RemoteConfigStore.getString(adUnitKey)
        val flagKey = "enable_platform_weather_screen_top_spot_ad"
        val isEnabled = RemoteConfigStore.getBoolean(flagKey)
        // A missing network monitor counts as no connection.
        val isNetworkAvailable = networkMonitor?.hasNetworkConnection() == true
        val loadingState = mutableErrorState

        if (isNetworkAvailable && AdManagerHelper.isAdUnitEnabled(adUnitId, isEnabled)) {
            loadingState.postValue(
                AdBaseDataModel(
                    adSource = "",
                    adSize = arrayOf(AdSize.BANNER, AdSize.LARGE_BANNER),
                    adUnitId = if (RemoteConfigStore.getBoolean("platform_weather_screen_preloading_ads_enable")) {
                        RemoteConfigStore.getString("weather_widget_preload_top_spot_ad_unit_id")
                    } else {
                        RemoteConfigStore.getString(adUnitKey)
                    },
                    eventSource = "homescreen_widget",
                    isPreLoadingEnabled = RemoteConfigStore.getBoolean("platform_weather_screen_preloading_ads_enable"),
                    loadingThresholdDp = 40
                )
            )
        } else {
            loadingState.postValue(null)
        }
    }
