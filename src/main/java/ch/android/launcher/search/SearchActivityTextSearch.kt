package ch.android.launcher.search

import app.launcher.meta.WebSearchUtils
import ui.mapSearchSource

/**
 * Searches the web for the current search box text; unlike the logged variant, it records nothing.
 */
internal suspend inline fun SearchActivity.searchWithTextInput() {
    WebSearchUtils.searchWebWithDefaults(
        context = this,
        query = binding.etSearch.text.toString(),
        appendSearch = true,
        method = "text",
        defaultSearchSource = mapSearchSource(getSearchSource())
    )
}
