/*
 * Runs a text-mode web search for the current search-box text, tagged with the activity's search
 * source, then logs that search as a web search event.
 */
package ch.android.launcher.search

import app.analytics.SearchFacade
import app.launcher.meta.WebSearchUtils

internal class ChromeTabSearchAndLogAction(private val activity: NewSearchActivity) {
    operator fun invoke() {
        // The direct-search flag is left at its default value.
        WebSearchUtils.searchWeb(
            activity, activity.binding.etSearch.text.toString(),
            activity.getSearchSource(), searchMode = "text",
            eventSource = "Chrome Tab"
        )
        // The search-box text is read again here, so logging sees the same text only because
        // nothing runs between the two calls.
        SearchFacade.logSearchEvent(
            activity.binding.etSearch.text.toString(),
            -1,
            "text",
            "web",
            activity.getSearchSource(), SearchFacade.getPartnerType(activity),
            activity.searchProvider.name
        )
    }
}
