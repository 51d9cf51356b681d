/*
 * Supplies the Bing name, the app's bundled search icon and the result and suggestion templates;
 * WebSearchProvider puts the query where each template holds %s.
 */
package ch.android.launcher.globalsearch.providers.web

import android.content.Context
import androidx.core.content.ContextCompat
import com.android.launcher3.R

/** Web search through Bing. */
class BingWebSearchProvider(context: Context) : WebSearchProvider(context) {
    override val name = "Bing"
    override val icon get() = ContextCompat.getDrawable(context, R.drawable.ic_search_icon)
    override val searchUrl = "https://www.bing.com/search?q=%s"
    override val suggestionsUrl = "https://api.bing.com/osjson.aspx?query=%s"
}
