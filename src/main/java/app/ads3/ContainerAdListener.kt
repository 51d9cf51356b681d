/*
 * Listener for ads that were missing from the cache: once the ad loads it moves the view into the
 * container, then starts loading a replacement into AdManagerCache for the same unit.
 */
package app.ads3

import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.admanager.AdManagerAdView

class ContainerAdListener(
    val layout: FrameLayout,
    val view: AdManagerAdView,
    val model: AdBaseDataModel
) : AdListener() {
    override fun onAdLoaded() {
        AdBannerHelper.attachAdView(layout, view)
        val adUnitId = model.adUnitId
        AdBannerHelper.loadStandaloneAd(layout.context,adUnitId,model.adSize, eventSource = model.eventSource)
    }
}
