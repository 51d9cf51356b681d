package helpers

import android.content.Context
import app.launcher.meta.WebSearchUtils

/** WebSearchUtils.searchWeb under the parameter names the search screens pass. */
fun searchWebWithDefaults(
    context: Context,
    query: String,
    searchSource: String = "",
    searchType: String? = "text",
    isUrl: Boolean = false,
    mapSearchSource: String? = null
): Boolean = WebSearchUtils.searchWeb(context, query, searchSource, searchType, isUrl, mapSearchSource)
