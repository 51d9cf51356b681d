/*
 * Shows the day view's top banner slot when an ad spec arrives and binds that ad into the banner
 * view; a null spec hides the slot instead.
 */
package app.dayview

import app.ads3.AdBannerHelper
import app.launcher.ui.setGone
import app.launcher.ui.setVisible
import com.welrovan.android.calendarhome.presentation.day_view.DayViewActivity
import remoteconfig.RemoteConfigStore

class AdBannerCallback(private val activity: DayViewActivity) : (app.ads2.BannerAdSpec?) -> Unit {
    override fun invoke(adModelForUI: app.ads2.BannerAdSpec?) {
        val topSpotBannerAdContainer = activity.binding.topSpotBannerContainer
        if (adModelForUI != null) {
            topSpotBannerAdContainer.setVisible()
            val topBannerAdView = activity.binding.topBannerAdView
            activity.viewModel
            // The preloading flag is read from remote config on every call, so a changed value
            // applies from the next ad update.
            val preloadingAdsEnabled = RemoteConfigStore.getBoolean("minusone_preloading_ads_enable")
            AdBannerHelper.bindAdsSimple(
                topBannerAdView,
                preloadingAdsEnabled,
                adModelForUI.adSpec(),
                false,
            )
        } else {
            topSpotBannerAdContainer.setGone()
        }
        adModelForUI.toString()
    }
}
