/*
 * Single entry point for search and custom analytics. It lazily creates one SearchAnalytics and
 * routes custom events through a mapper into the pusher. It also reads affiliate and partner
 * values from default preferences.
 */
package app.analytics

import app.analytics.AnalyticsPusher.push
import android.content.Context
import android.text.TextUtils
import androidx.preference.PreferenceManager
import com.welrovan.android.model.CustomAnalyticsEvent
import com.welrovan.android.model.CustomAnalyticsEventMapper

object SearchFacade {

  private val analyticsImpl = lazy { SearchAnalytics() }

  /**
   * Several methods call this only to force creation of the lazy instance and ignore the result.
   */
  private fun getImpl() = analyticsImpl.value

  fun getAffiliateId(): String? {
    getImpl()
    var affiliateId =
      PreferenceManager.getDefaultSharedPreferences(AnalyticsSDK.getContext())
        .getString("affiliate_id", null)
    // A null or empty stored id falls back to remote config, which needs the SDK callback to be
    // assigned.
    if (TextUtils.isEmpty(affiliateId)) {
      affiliateId = AnalyticsSDK.remoteConfigFetchCallback.getString("analytics_affiliate_id")
    }
    return affiliateId
  }

  fun getPartnerType(context: Context): String {
    getImpl()
    // A missing tag yields an empty string, never null.
    return PreferenceManager.getDefaultSharedPreferences(context)
      .getString("partner_type_tag", "") ?: ""
  }

  fun logCustomEvent(analyticsEvent: CustomAnalyticsEvent) {
    getImpl()
    push(CustomAnalyticsEventMapper.toAnalyticsEvent(analyticsEvent))
  }

  /**
   * These four aliases all behave exactly like logCustomEvent.
   */
  fun logEvent(analyticsEvent: CustomAnalyticsEvent) = logCustomEvent(analyticsEvent)

  fun track(analyticsEvent: CustomAnalyticsEvent) = logCustomEvent(analyticsEvent)

  fun sendEvent(analyticsEvent: CustomAnalyticsEvent) = logCustomEvent(analyticsEvent)

  fun getCustomEvent(analyticsEvent: CustomAnalyticsEvent) = logCustomEvent(analyticsEvent)

  fun logSearchEvent(
    query: String,
    clickPos: Int,
    searchMode: String?,
    searchInt: String?,
    source: String,
    ray: String?,
    searchProvider: String
  ) {
    getImpl().logSearch(query, clickPos, searchMode, searchInt, source, ray, searchProvider)
  }

}
