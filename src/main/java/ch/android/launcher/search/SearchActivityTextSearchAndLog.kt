/*
 * Runs a text-mode web search on the search field's contents, then tells the view model that
 * recent searches changed and logs the search event.
 */
package ch.android.launcher.search

import app.analytics.SearchFacade
import app.launcher.meta.WebSearchUtils
import app.launcher.ui.mapSearchSource

internal suspend inline fun SearchActivity.searchWithTextInputAndLog() {
    WebSearchUtils.searchWeb(
        context = this,
        query = binding.etSearch.text.toString(),
        searchSource = getSearchSource(),
        searchMode = "text",
        eventSource = mapSearchSource(getSearchSource())
    )
    searchActivityViewModel.notifyRecentSearchUpdated()
    // Reads the field again instead of reusing the query, so it logs whatever text the field holds
    // after the search returns.
    SearchFacade.logSearchEvent(
        binding.etSearch.text.toString(),
        -1, "text", "web",
        getSearchSource(),
        SearchFacade.getPartnerType(this),
        searchProvider.name
    )
}
