/*
 * Handles the full-screen events of an app open ad tied to one AdModel and its manager. On
 * dismissal or failure to show, it drops the cached ad, clears isShowing and asks the manager for
 * a replacement. Clicks and impressions are only logged.
 */
package ads

import android.app.Activity
import app.ads3.AdBannerHelper
import app.ads3.AdModel
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

internal class AppOpenFullScreenCallback(
    private val manager: AppOpenAdManager,
    private val adModel: AdModel,
    private val activity: Activity
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        // The cache entry must be removed before loadAd below, because loadAd returns early while
        // helper still holds an ad for this unit.
        manager.helper.remove(adModel.adUnitId)
        manager.isShowing = false

        AdBannerHelper.logAdEvent(
            -1,
            "Display_AppOpenAd_ContinueToApp_Clicked",
            adModel.adSource,
            adModel.adUnitId,
            adModel.eventSource
        )

        manager.loadAd(activity, adModel)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        manager.helper.remove(adModel.adUnitId)
        manager.isShowing = false

        // Unlike dismissal, no event is logged on this path, but the replacement load still
        // starts.
        manager.loadAd(activity, adModel)
    }

    override fun onAdShowedFullScreenContent() {
    }

    override fun onAdClicked() {
        super.onAdClicked()

        AdBannerHelper.logAdEvent(
            -1,
            "dfp_ad_clicked",
            adModel.adSource,
            adModel.adUnitId,
            adModel.eventSource
        )
    }

    override fun onAdImpression() {
        super.onAdImpression()

        AdBannerHelper.logAdEvent(
            -1,
            "Display_Ad_Impression",
            adModel.adSource,
            adModel.adUnitId,
            adModel.eventSource
        )
    }
}
