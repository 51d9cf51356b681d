package app.adid

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView

/** Builds a banner view of one size for an ad unit, on the application context. */
object AdViewFactory {
    fun createAdView(context: Context, adSize: AdSize, adUnitId: String): AdManagerAdView =
        AdManagerAdView(context.applicationContext).apply {
            setAdSizes(adSize)
            setAdUnitId(adUnitId)
        }
}
