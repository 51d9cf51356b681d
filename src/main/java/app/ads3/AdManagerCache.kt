/*
 * Stores ad views keyed by ad unit id in an expiring cache with a fixed expiry. destroyAd judges
 * expiry from each entry's stored time, destroys the view when expired or told to ignore expiry,
 * and can report the key in a list. clearAdUnits collects those keys during its walk and removes
 * them afterwards.
 */
package app.ads3

import app.launcher.ui.ExpiringCache
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.admanager.AdManagerAdView
import java.util.Date

object AdManagerCache : ExpiringCache<AdManagerAdView>() {
    /**
     * 3,000,000 ms is 50 minutes.
     */
    private const val expiryMillis = 3000000

    override fun getExpiryMillis(): Int = expiryMillis

    val instance get() = this

    fun clearAdUnits(skipAdUnitIds: List<String> = emptyList(), ignoreExpiry: Boolean = true) {
        val removeAdUnits = mutableListOf<String>()
        entries.keys.forEach {
            if (it.isNullOrEmpty().not() && skipAdUnitIds.contains(it).not()) {
                destroyAd(it, ignoreExpiry = ignoreExpiry, removeAdUnits)
            }
        }
        // Removal runs after the loop so entries is not changed while its keys are iterated.
        removeAdUnits.forEach {
            remove(it)
        }
    }

    /** Adds to [out] the cache keys of the ad unit (all of them, or only the first with [all] false). */
    fun collectCacheKeys(adUnitId: String, all: Boolean, out: MutableList<String>) {
        // Prefix match, so an id that prefixes another unit's id also collects that unit's keys.
        val keys = entries.keys.filter { it.startsWith(adUnitId) }
        out.addAll(if (all) keys else keys.take(1))
    }

    fun removeCache(key: String) {
        destroyAd(key, ignoreExpiry = true)
        remove(key)
    }

    fun destroyAd(
        adUnitId: String,
        ignoreExpiry: Boolean = false,
        removeAdUnits: MutableList<String>? = null
    ): Boolean {
        val expiringCache = entries[adUnitId]
        // Missing entries count as expired; an expiry of -1 never expires
        val isExpired = if (adUnitId.isNullOrEmpty() || expiringCache == null) {
            true
        } else {
            // Strict check: with the default expiry, an entry stored 3,000,001 ms ago is expired,
            // while one at exactly 3,000,000 ms is not.
            expiringCache.expiryMillis != -1 && (Date().time - expiringCache.storedAt.time) > expiringCache.expiryMillis
        }
        if (ignoreExpiry || isExpired) {
            // Errors from fetching or destroying are swallowed, so the key is still reported and
            // true returned.
            try {
                val adView = get(adUnitId, false)
                (adView as BaseAdView?)?.destroy()
            } catch (_: Exception) {
            }
            // Without a list, the view is destroyed but its entry stays cached; removeCache
            // removes it itself.
            removeAdUnits?.add(adUnitId)
            return true
        }
        return false
    }
}
