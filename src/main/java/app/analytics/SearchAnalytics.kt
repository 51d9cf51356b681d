/*
 * Validates a search, then pushes a "searchcount" event with the query, mode, interaction, click
 * position, source, provider and remote-config apid. A one-time "FirstSearchPerformed" event is
 * pushed on the first search, tracked by a preference flag, and an "empty_search_source" event
 * follows whenever the source is empty.
 */
package app.analytics

import app.analytics.AnalyticsPusher.push
import android.text.TextUtils
import androidx.preference.PreferenceManager
import app.launcher.ui.mapSearchSource
import remoteconfig.RemoteConfigStore

class SearchAnalytics {
  fun logSearch(
    query: String,
    clickPos: Int,
    searchMode: String?,
    searchInt: String?,
    source: String,
    ray: String?,
    searchProvider: String
  ) {
    // The raw source goes into "search_src" and the mapped one into "eventsrc".
    val realSearchSrc = mapSearchSource(source)
    // Both require checks throw IllegalArgumentException before any event is pushed; a null mode
    // or interaction is rejected too.
    require(searchMode == "text" || searchMode == "audio") {
      "Invalid search mode: $searchMode"
    }

    require(
      searchInt == "web" ||
        searchInt == "autosuggest" ||
        searchInt == "custom" ||
        searchInt == "popular" ||
        searchInt == "recent"

    ) {
      "Invalid search interaction: $searchInt"
    }

    val eventFactory = AnalyticsEvent.EventFactory.create("searchcount")
    eventFactory.putParam(query, "query")
    eventFactory.putParam(searchMode, "search_m")
    eventFactory.putParam(searchInt, "search_int")
    eventFactory.putParam(false, "popular")
    eventFactory.putParam(ray, "ray")
    eventFactory.putParam(clickPos, "click_pos")
    eventFactory.putParam(source, "search_src")
    eventFactory.putParam(searchProvider, "search_provider")
    // The apid is read from remote config on every search, not cached.
    eventFactory.putParam(RemoteConfigStore.getString("search_apid"), "apid")
    eventFactory.putParam(realSearchSrc, "eventsrc")
    // push only launches a coroutine, so these events may reach listeners in any order.
    push(eventFactory)

    // getContext throws if the SDK is not initialized, after the searchcount event has already
    // been queued.
    val defaultSharedPreferences =
      PreferenceManager.getDefaultSharedPreferences(AnalyticsSDK.getContext())
    if (!defaultSharedPreferences.getBoolean("first_search_attempt_sent", false)) {
      // The flag is written before the event is pushed, so a failing push is not retried on the
      // next search.
      PreferenceManager.getDefaultSharedPreferences(AnalyticsSDK.getContext())
        .edit()
        .putBoolean("first_search_attempt_sent", true)
        .apply()
      val eventFactory2 = AnalyticsEvent.EventFactory.create("FirstSearchPerformed")
      eventFactory2.putParam(query, "query")
      eventFactory2.putParam(searchMode, "search_m")
      eventFactory2.putParam(searchInt, "search_int")
      eventFactory2.putParam(false, "popular")
      eventFactory2.putParam(clickPos, "click_pos")
      eventFactory2.putParam(source, "search_src")
      eventFactory2.putParam(source, "eventsrc")
      push(eventFactory2)
    }

    // For example, an empty source with interaction "recent" pushes this event with label
    // "recent".
    if (TextUtils.isEmpty(source)) {
      val eventFactory3 = AnalyticsEvent.EventFactory.create("empty_search_source")
      eventFactory3.putParam(searchInt, "label")
      push(eventFactory3)
    }
  }
}
