package ch.android.launcher.search

import app.launcher.meta.WebSearchUtils

internal class ChromeTabSearchAction(private val activity: NewSearchActivity) {
    /**
     * Searches the field's current text in a Chrome tab as a direct text search.
     */
    operator fun invoke() {
        // The search source is left at its default value.
        WebSearchUtils.searchWeb(
            activity,
            activity.binding.etSearch.text.toString(),
            searchMode = "text", openDirectly = true,
            eventSource = "Chrome Tab"
        )
    }
}
