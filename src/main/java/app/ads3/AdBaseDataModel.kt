/*
 * Holds one ad slot's settings plus mutable load state for a list that diffs items through
 * DiffableItem. Item identity is the ad unit id alone. Content sameness also compares sizes and
 * the stale flag. equals and hashCode cover the constructor values, isAdaptiveAd and counterRetry,
 * but not the view, isLoaded or isStale.
 */
package app.ads3

import binding.DiffableItem
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView

class AdBaseDataModel(
    val adSource: String,
    val adSize: Array<AdSize>,
    val adUnitId: String,
    val eventSource: String = "MinusOne",
    val isPreLoadingEnabled: Boolean = false,
    val loadingThresholdDp: Int = 0
) : DiffableItem {
    var isLoaded = false
    var adView: AdManagerAdView? = null
    /**
     * Delegated alias, so reading or writing view reads or writes adView.
     */
    var view: AdManagerAdView? by this::adView
    val ad_source get() = adSource
    val isAdaptiveAd = false
    var counterRetry = 0
    /**
     * Starts true, so a new model never matches another's content until isStale is set false.
     */
    var isStale = true

    override fun isSameItem(other: DiffableItem?): Boolean {
        return other is AdBaseDataModel && adUnitId == other.adUnitId
    }

    override fun isSameContent(other: DiffableItem?): Boolean {
        // other must be non-stale and the flags must match, so any pair with a stale model counts
        // as changed content.
        return other is AdBaseDataModel && !other.isStale && adSize.contentEquals(other.adSize) && adUnitId == other.adUnitId && isStale == other.isStale
    }

    /**
     * adSize is compared by contents, not by reference. counterRetry counts too, so bumping it
     * makes a model unequal to a copy taken earlier.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdBaseDataModel) return false

        if (adSource != other.adSource) return false
        if (!adSize.contentEquals(other.adSize)) return false
        if (adUnitId != other.adUnitId) return false
        if (isAdaptiveAd != other.isAdaptiveAd) return false
        if (eventSource != other.eventSource) return false
        if (counterRetry != other.counterRetry) return false
        if (isPreLoadingEnabled != other.isPreLoadingEnabled) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal models hash alike; changing counterRetry changes
     * the hash of a model kept in a hash set.
     */
    override fun hashCode(): Int {
        var result = adSource.hashCode()
        result = 31 * result + adSize.contentHashCode()
        result = 31 * result + adUnitId.hashCode()
        result = 31 * result + (if (isAdaptiveAd) 1 else 0)
        result = 31 * result + eventSource.hashCode()
        result = 31 * result + counterRetry
        result = 31 * result + (if (isPreLoadingEnabled) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "AdBaseDataModel(adSource=$adSource, adSize=${adSize.contentToString()}, adUnitId=$adUnitId, isAdaptiveAd=$isAdaptiveAd, eventSource=$eventSource, counterRetry=$counterRetry, isPreLoadingEnabled=$isPreLoadingEnabled)"
    }


}
