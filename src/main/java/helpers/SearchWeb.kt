package helpers

import android.content.Context
import app.launcher.ui.CustomTabsLauncher
import ch.android.launcher.globalsearch.SearchProviderManager
import ch.android.launcher.globalsearch.providers.web.WebSearchProvider
import ch.android.launcher.search.SearchApi
import com.welrovan.android.model.CustomSearch
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.net.URLEncoder

/**
 * Opens the active web provider's result page for query in a custom tab and records the search;
 * with isUrl the query is the page itself and is not recorded. This is the unmonetised branch of
 * WebSearchUtils.searchWeb, which is not in the build yet.
 */
fun searchWebWithDefaults(
    context: Context,
    query: String,
    searchSource: String = "",
    searchType: String? = "text",
    isUrl: Boolean = false,
    mapSearchSource: String? = null
): Boolean {
    val provider = SearchProviderManager.getInstance(context).provider as? WebSearchProvider ?: return false
    val resultUrl = if (isUrl) query else provider.getResultUrl(URLEncoder.encode(query, "UTF-8"))
    CustomTabsLauncher(context).apply { launchUrl(resultUrl) }.disconnect()
    if (!isUrl) GlobalScope.launch { SearchApi.fetch(CustomSearch(query)) }
    return true
}
