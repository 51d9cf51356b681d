package ads

import android.app.Application
import app.ads3.AdBannerHelper
import app.ads3.preLoadAdAndSaveInCache
import com.google.android.gms.ads.AdSize

/**
 * Preloads one ad view per unit into AdManagerCache, on the ad helper's scope.
 */
object AdViewPreloader {
    fun preLoadAdViews(adSizesByUnitId: Map<String, Array<AdSize>>, application: Application, eventSource: String) =
        preLoadAdAndSaveInCache(AdBannerHelper.scope, adSizesByUnitId, application, eventSource)
}
