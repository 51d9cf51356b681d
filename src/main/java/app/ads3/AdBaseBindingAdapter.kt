/*
 * Preloads banner ads into the cache by starting one child coroutine per ad unit, each holding the
 * shared adSettings lock. Inside the lock, a fresh standalone ad is loaded with the given sizes
 * only when the cached one was missing or expired.
 */
package app.ads3

import android.app.Application
import com.google.android.gms.ads.AdSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

fun preLoadAdAndSaveInCache(
    scope: CoroutineScope,
    adSizesByUnitId: Map<String, Array<AdSize>>,
    application: Application,
    eventSource: String
) {
    scope.launch {
        adSizesByUnitId.forEach { (adUnitId, adSizes) ->
            launch {
                AdBannerHelper.adSettings.withLock { // Ensure thread-safe access
                    // With expiry not ignored, destroyAd returns true only for a missing or
                    // expired entry, so a still-fresh cached ad is kept and nothing loads.
                    if (AdManagerCache.destroyAd(adUnitId)) {
                        AdBannerHelper.loadStandaloneAd(
                            application,
                            adUnitId,
                            adSizes,
                            eventSource
                        )
                    }
                }
            }
        }
    }
}
