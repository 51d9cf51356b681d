/*
 * Wraps an optional AdListener for one AdManagerAdView. Each event calls super, is logged, and is
 * then forwarded to the wrapped listener. It also keeps AdManagerHelper.loadedAdViews in step: an
 * impression stores the view under the model's ad unit id, and a failed load removes the entry
 * under the view's own adUnitId.
 */
package ads

import android.view.ViewGroup
import app.ads3.AdBannerHelper
import app.ads3.AdModel
import app.analytics.SearchFacade
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.welrovan.android.model.CustomAnalyticsEvent

internal class TrackingAdListener(
    private val listener: AdListener?,
    private val adView: AdManagerAdView,
    private val adModel: AdModel,
) : AdListener() {

    override fun onAdLoaded() {
        super.onAdLoaded()
        // Blocking descendant focus stops the ad's child views from taking focus once its content
        // is in place.
        adView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

        listener?.onAdLoaded()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)

        AdBannerHelper.logAdEvent(
            error.code,
            "dfp_ad_failed",
            adModel.adSource,
            adModel.adUnitId,
            adModel.eventSource
        )

        // The key comes from the view, while onAdImpression stores under adModel.adUnitId, so the
        // entry is removed only when the two ids match.
        AdManagerHelper.loadedAdViews.remove(adView.adUnitId)

        listener?.onAdFailedToLoad(error)
    }

    override fun onAdImpression() {
        super.onAdImpression()

        val adUnitId = adModel.adUnitId
        // Any view stored earlier under the same unit id is replaced.
        AdManagerHelper.loadedAdViews[adUnitId] = adView

        // This event is built by hand rather than through AdBannerHelper.logAdEvent, and it
        // carries a fixed apid property of 6100.
        val event = CustomAnalyticsEvent.Event.newEvent("Display_Ad_Impression")
            .addProperty("ad_source", adModel.adSource)
            .addProperty("ad_unit_id", adUnitId)
            .addProperty("apid", 6100)
            .addProperty("eventsrc", adModel.eventSource)
        SearchFacade.logEvent(event)

        listener?.onAdImpression()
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

        listener?.onAdClicked()
    }

    override fun onAdOpened() {
        super.onAdOpened()

        AdBannerHelper.logAdEvent(
            -1,
            "dfp_ad_opened",
            adModel.adSource,
            adModel.adUnitId,
            adModel.eventSource
        )

        listener?.onAdOpened()
    }
}
