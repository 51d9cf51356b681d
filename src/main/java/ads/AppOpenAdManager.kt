/*
 * Loads at most one app open ad at a time into the AppOpenAdTimeout cache, keyed by ad unit id.
 * AppOpenFullScreenCallback removes the cached ad and clears isShowing, then calls loadAd again.
 * This fetches a new ad each time one is dismissed or fails to show.
 */
package ads

import android.content.Context
import app.ads3.AdBannerHelper
import app.ads3.AdModel
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.appopen.AppOpenAd

internal class AppOpenAdManager {

    val helper = AppOpenAdTimeout()

    var isLoading = false
    var isShowing = false

    fun loadAd(context: Context, adModel: AdModel) {
        // Returns early while a load is in flight or while helper holds a non-null entry for this
        // unit id.
        if (isLoading || helper.get(adModel.adUnitId, true) != null) {
            helper.get(adModel.adUnitId, true)
            return
        }

        // Only allow one app open ad to load at a time
        isLoading = true

        val adRequest = AdManagerAdRequest.Builder().build()
        AppOpenAd.load(
            context,
            adModel.adUnitId,
            adRequest,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            object : AppOpenAd.AppOpenAdLoadCallback() {

                override fun onAdLoaded(ad: AppOpenAd) {
                    // The ad is stored before isLoading is cleared, so a later loadAd finds the
                    // cached entry and sends no new request.
                    helper.put(ad, adModel.adUnitId)
                    isLoading = false
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Clearing the flag on failure lets the next loadAd call try again; the error
                    // code is logged with the model's source fields.
                    isLoading = false

                    AdBannerHelper.logAdEvent(
                        loadAdError.code,
                        "dfp_ad_failed",
                        adModel.adSource,
                        adModel.adUnitId,
                        adModel.eventSource
                    )
                }
            })
    }
}
