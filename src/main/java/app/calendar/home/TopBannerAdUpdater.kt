/*
 * Shows or hides the top banner ad as its spec changes. A spec shows the container and binds its
 * ad model into the banner view, and null hides the container. Nothing happens while the screen
 * has no binding.
 */
package app.calendar.home

import app.ads2.BannerAdSpec
import app.ads3.AdBannerHelper
import app.launcher.ui.setGone
import app.launcher.ui.setVisible
import remoteconfig.RemoteConfigStore

class TopBannerAdUpdater(
    private val fragment: CalendarHomeView,
) : (BannerAdSpec?) -> Unit {
    override fun invoke(data: BannerAdSpec?) {
        val binding = fragment.binding ?: return
        val root = binding.topSpotBannerAdContainer
        if (data != null) {
            root.setVisible()
            AdBannerHelper.bindAdsSimple(
                binding.topBannerAdView,
                isNativeAllowed = fragment.viewModel?.let {
                    RemoteConfigStore.getBoolean(
                        "minusone_preloading_ads_enable"
                    )
                } ?: false,
                adModel = data.adModel(),
                safePlayWindow = false,
            )
        } else {
            root.setGone()
        }
    }
}
