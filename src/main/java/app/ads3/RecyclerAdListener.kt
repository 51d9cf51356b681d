/*
 * Listener for ads shown in RecyclerView rows. On load it sizes the row to wrap the ad and moves
 * the model's view into the container. It reports opens, clicks, impressions and load failures to
 * analytics, and a failed load marks the model stale.
 */
package app.ads3

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.analytics.SearchFacade
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.welrovan.android.model.CustomAnalyticsEvent

class RecyclerAdListener(
    val model: AdBaseDataModel,
    val callback: DayUiState?,
    val layout: FrameLayout,
    view: ConstraintLayout
) : AdListener() {
    /**
     * The ConstraintLayout row is kept typed as View; only its layout params are used.
     */
    val view: View = view

    override fun onAdOpened() {
        super.onAdOpened()
        AdBannerHelper.logAdEvent(-1,"dfp_ad_opened", model.ad_source, model.adUnitId,model.eventSource)
        callback?.onAdOpened()
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        layout.visibility = View.VISIBLE
        // The hard cast requires the row to be a direct RecyclerView child; the row then spans the
        // width and wraps the ad's height.
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams = layoutParams

        // The view is detached from any earlier parent first, since addView throws for a view that
        // still has one.
        model.view?.let { view ->
            (view.parent)?.let { container ->
                (container as ViewGroup).removeView(model.view)

            }
        }
        model.view?.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        layout.background = null
        layout.removeAllViews()
        layout.addView(model.view)
        model.isStale = false;
    }

    override fun onAdImpression() {
        super.onAdImpression()
         // Impressions go straight to SearchFacade as a custom event rather than through
         // logAdEvent.
         CustomAnalyticsEvent.Event.newEvent("Display_Ad_Impression")
            .addProperty("ad_source",model.ad_source)
            .addProperty("ad_unit_id",model.adUnitId)
            .addProperty("apid",6100)
            .addProperty("eventsrc",model.eventSource).apply {
                 SearchFacade.logCustomEvent(this)
            }

    }
    override fun onAdClicked() {
        super.onAdClicked()
        AdBannerHelper.logAdEvent(-1,"dfp_ad_clicked", model.ad_source, model.adUnitId,model.eventSource)
    }
    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        val adUnitId = model.adUnitId
        val errorCode = adError.code

        // The SDK error code becomes the responseCode. isStale is then set to true, whereas
        // InlineAdListener sets it to false on failure.
        AdBannerHelper.logAdEvent(adError.code,"dfp_ad_failed", model.ad_source, model.adUnitId,model.eventSource)
        model.isStale = true;



    }
}
