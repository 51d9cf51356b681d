/*
 * Runs a text-mode web search on the search field's current contents, opening it directly and
 * tagging it with the mapped search source.
 */
package ch.android.launcher.search

import app.launcher.meta.WebSearchUtils
import app.launcher.ui.mapSearchSource

internal suspend inline fun SearchActivity.searchWithTextInput() {
    WebSearchUtils.searchWeb(
        context = this,
        query = binding.etSearch.text.toString(),
        openDirectly = true,
        searchMode = "text",
        eventSource = mapSearchSource(getSearchSource())
    )
}
