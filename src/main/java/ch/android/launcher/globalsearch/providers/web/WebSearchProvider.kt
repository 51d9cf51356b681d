package ch.android.launcher.globalsearch.providers.web

import android.content.Context
import ch.android.launcher.globalsearch.SearchProvider
import org.json.JSONArray
import remoteconfig.RemoteConfigStore
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * A provider whose results are web pages. searchUrl and suggestionsUrl hold %s for the encoded
 * query; the suggestions answer in the OpenSearch form ["query", ["suggestion", ...]]. The remote
 * config key "search_suggestions_url" replaces the suggestions address when set.
 */
abstract class WebSearchProvider(context: Context) : SearchProvider(context) {
    protected abstract val searchUrl: String
    protected abstract val suggestionsUrl: String

    open val isMonitisationEnabled: Boolean
        get() = RemoteConfigStore.getBoolean("${name}_enableMonetization")

    fun getResultUrl(query: String): String = String.format(searchUrl, query)

    fun getSuggestions(query: String, max: Int): List<String> {
        val url = RemoteConfigStore.getString("search_suggestions_url").ifEmpty { suggestionsUrl }
        return try {
            val connection = URL(String.format(url, URLEncoder.encode(query, "UTF-8"))).openConnection() as HttpURLConnection
            val body = try { connection.inputStream.bufferedReader().readText() } finally { connection.disconnect() }
            val words = JSONArray(body).getJSONArray(1)
            (0 until minOf(max, words.length())).map { words.getString(it) }
        } catch (e: Exception) {
            emptyList()
        }
    }
}
