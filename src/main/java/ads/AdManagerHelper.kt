/*
 * Keeps a shared map of ad views that have recorded an impression, which TrackingAdListener fills
 * and clears, and starts ad loads on the UI thread after resuming WebView timers.
 */
package ads

import android.content.Context
import android.webkit.WebView
import androidx.annotation.UiThread
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import colorhsv.DisplayUtils

object AdManagerHelper {

    // Ad views that have recorded an impression, keyed by ad unit id
    internal val loadedAdViews: MutableMap<String, @JvmSuppressWildcards BaseAdView> =
        linkedMapOf()

    @UiThread
    fun loadAd(
        context: Context, adView: AdManagerAdView, request: AdManagerAdRequest
    ) {
        try {
            // Resume WebView timers before loading the ad
            WebView(context).resumeTimers()
        } catch (e: Exception) {
            e.printStackTrace()

            DisplayUtils.errorListeners?.forEach {
                it.onError(e)
            }
        }

        // The load still runs if creating the WebView threw, because that exception is caught,
        // printed and passed to any error listeners.
        adView.loadAd(request)
    }

    /**
     * An empty id always gives false, whatever enabled is; otherwise enabled is returned as is,
     * e.g. ("", true) gives false.
     */
    fun isAdUnitEnabled(adUnitId: String, enabled: Boolean): Boolean {
        if (adUnitId.isEmpty()) {
            return false
        }

        return enabled
    }
}
