/*
 * Runs web searches from the launcher. It builds a result URL for the current search provider,
 * opens that URL in a custom tab with a search action button, and then fires follow-up requests.
 * searchWeb chooses the URL, fixupUrl adds a base64 JSON param2 on the monetised path, and openUrl
 * shows the page. The provider is looked up from SearchProviderManager on every call, and remote
 * config switches decide whether the beacon and the test parameters are sent.
 */
package app.launcher.meta

import analytics.AnalyticsLogger
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.net.Uri
import android.util.Base64
import androidx.appcompat.content.res.AppCompatResources
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.launcher.ui.BeaconHelper
import app.launcher.ui.CustomTabsLauncher
import app.launcher.ui.SharedPreferencesDataStore
import ch.android.launcher.LawnchairApp
import ch.android.launcher.globalsearch.SearchProvider
import ch.android.launcher.globalsearch.SearchProviderManager
import ch.android.launcher.globalsearch.providers.web.BingWebSearchProvider
import ch.android.launcher.globalsearch.providers.web.WebSearchProvider
import ch.android.launcher.search.NewSearchActivity
import ch.android.launcher.search.SearchApi
import com.android.launcher3.R
import com.android.launcher3.Utilities
import com.google.gson.Gson
import com.welrovan.android.model.CustomAnalyticsEvent
import com.welrovan.android.model.CustomChromeActionButton
import com.welrovan.android.model.CustomSearch
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import launcher.LauncherHelper
import remoteconfig.RemoteConfigStore
import timeutil.TimeFormatter
import java.net.URLEncoder
import java.util.regex.Pattern

object WebSearchUtils {
    @JvmStatic
    fun getSearchProvider(context: Context): SearchProvider {
        return SearchProviderManager.getInstance(context).provider
    }

    @JvmStatic
    fun openUrl(context: Context?, url: String?) {
        // Any context that is not an Activity, including null, goes through the Utilities path and
        // gets no action button.
        if (context !is Activity) {
            Utilities.openURLinChromeCustomTab(context, url)
            return
        }
        val ctaLauncher = CustomTabsLauncher(context)
        val drawable: Drawable? = AppCompatResources.getDrawable(context, R.drawable.ic_search_shadow)
        // The action button needs a Bitmap. A BitmapDrawable gives its own bitmap, and a vector
        // drawable is drawn into a new ARGB_8888 bitmap at its intrinsic size. Any other drawable
        // type, or a missing resource, throws IllegalArgumentException.
        val drawableBitmap: Bitmap?
        if (drawable is BitmapDrawable) {
            drawableBitmap = drawable.bitmap
        } else {
            if (drawable == null || (drawable !is VectorDrawableCompat && drawable !is VectorDrawable)) {
                throw IllegalArgumentException("unsupported drawable type")
            }
            val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            drawableBitmap = bitmap
        }
        // The button is attached only when both the bitmap and the NewSearchActivity pending
        // intent exist; otherwise the tab opens with a null button.
        var newSearchIntent: PendingIntent? = null
        if (drawableBitmap != null) {
            newSearchIntent = NewSearchActivity.getPendingIntentForNewSearchActivity(context)
        }
        var actionButton: CustomChromeActionButton? = null
        if (drawableBitmap != null && newSearchIntent != null) {
            actionButton = CustomChromeActionButton(drawableBitmap, "Search", newSearchIntent, true)
        }
        // A null url is passed as an empty string, and the launcher is disconnected right after
        // the launch call.
        ctaLauncher.launchUrl(url.orEmpty(), R.color.search_custom_chrome_tab, actionButton)
        ctaLauncher.disconnect()
    }

    @JvmStatic
    fun searchFromAppDrawer(context: Context, query: String) : Boolean{
       return searchWeb(context, query, "search_appdrawer", "text", eventSource = "Appdrawer")
    }

    @JvmStatic
    fun searchWeb(
        context: Context,
        query: String,
        searchSource: String = "",
        searchMode: String?,
        openDirectly: Boolean = false,
        eventSource: String?
    ): Boolean {
        // The query is URL-encoded once, so "a b" becomes "a+b". The raw query is used only when
        // openDirectly treats it as a URL itself.
        val searchQuery = URLEncoder.encode(query, "UTF-8")
        val provider = getSearchProvider(context)
        // Returns false and opens nothing when the current provider is not a WebSearchProvider.
        if (provider !is WebSearchProvider) return false
        // The monetised path needs the provider flag and a normal search, so openDirectly always
        // skips it.
        val monitisationEnabled = provider.isMonitisationEnabled && !openDirectly
        var resultUrl: String
        // With a productName prefix, the encoded query is appended to it: prefix P and "a b" give
        // "Pa+b". fixupUrl then adds param2, except for the provider subclass checked on the next
        // line. Without a prefix, the provider builds its own result URL.
        if (monitisationEnabled && AnalyticsParams.productName != null) {
            resultUrl = AnalyticsParams.productName + searchQuery
            if (provider !is BingWebSearchProvider) {
                resultUrl = fixupUrl(resultUrl, searchSource, searchMode, eventSource)
            }
        } else {
            resultUrl = if (openDirectly) query else provider.getResultUrl(searchQuery)
        }
        openUrl(context, resultUrl)
        // The beacon task is submitted only on the monetised path and only when its remote config
        // switch is on.
        if (monitisationEnabled) {
            if (RemoteConfigStore.getBoolean("fire_external_yahoo_beacon")) {
                BeaconHelper.executor
                    .submit(androidx.appcompat.app.a_2(context, 1))
            }
        }
        // Every search except a direct open is also reported through SearchApi. This runs on a
        // GlobalScope coroutine, which is not tied to the caller's lifecycle.
        if (!openDirectly) {
            GlobalScope.launch {
                SearchApi.fetch(CustomSearch(query))
            }
        }
        return true
    }

    /**
     * Rebuilds the URL with each query parameter kept once, then appends param2, which is the
     * analytics map as JSON encoded in base64.
     */
    @Suppress("UnstableApiUsage")
    private fun fixupUrl(urlString: String, searchSource: String, searchMode: String?, eventSource: String?): String {
        val uri = Uri.parse(urlString)
        val params = HashMap<String, String>()
        // Each name keeps only its first value, and the HashMap does not keep the original order.
        // A name with no value is logged as an analytics event and dropped.
        for (paramName in uri.queryParameterNames) {
            val value = uri.getQueryParameter(paramName)
            if (value != null) {
                params[paramName] = value
            }
            if (value == null) {
                val event: CustomAnalyticsEvent = CustomAnalyticsEvent.Event.newEvent("param2_null_query_param")
                    .addProperty("strvalue", uri)
                    .addProperty("strvalue2", paramName)
                AnalyticsLogger.logEvent(event)
            }
        }
        // getQueryParameter decoded the values, so clearing the query and appending them again
        // lets the builder re-encode them the same way.
        val newUriBuilder = uri.buildUpon()
            .clearQuery()
        for ((paramName, value) in params) {
            newUriBuilder.appendQueryParameter(paramName, value)
        }
        // The launcher mode falls back to just_once when the preference is unset.
        val analyticsParams = AnalyticsParams.params
        analyticsParams.put("search_src", searchSource)
        analyticsParams.put("eventsrc", eventSource)
        analyticsParams.put(
            "launcher_mode",
            (LauncherHelper.getInstance(LawnchairApp.getContext()).delegate as SharedPreferencesDataStore)
                .getString("current_launcher_mode", "just_once")
        )

        // The five test slots come from remote config. Any value that BlankValuePredicate matches
        // is removed, so its key is not sent.
        val abTestParams = HashMap<String, String?>()
        abTestParams["ABExp1"] = RemoteConfigStore.getString("ABExp1")
        abTestParams["ABExp2"] = RemoteConfigStore.getString("ABExp2")
        abTestParams["ABExp3"] = RemoteConfigStore.getString("ABExp3")
        abTestParams["ABExp4"] = RemoteConfigStore.getString("ABExp4")
        abTestParams["ABExp5"] = RemoteConfigStore.getString("ABExp5")
        abTestParams.values.removeAll(BlankValuePredicate)

        analyticsParams.putAll(abTestParams)

        // The four attribution values default to empty strings and are sent as af1, af3, af4 and
        // af5.
        val mediaSource: String? = (LauncherHelper.getInstance(LawnchairApp.getContext()).delegate as SharedPreferencesDataStore)
            .getString("media_source", "")
        val campaign: String? = (LauncherHelper.getInstance(LawnchairApp.getContext()).delegate as SharedPreferencesDataStore)
            .getString("campaign", "")
        val adgroup: String? = (LauncherHelper.getInstance(LawnchairApp.getContext()).delegate as SharedPreferencesDataStore)
            .getString("adgroup", "")
        val creative: String? = (LauncherHelper.getInstance(LawnchairApp.getContext()).delegate as SharedPreferencesDataStore)
            .getString("creative", "")
        analyticsParams.put("af1", mediaSource)
        analyticsParams.put("af3", campaign)
        analyticsParams.put("af4", adgroup)
        analyticsParams.put("af5", creative)
        
        // The stored install time is formatted as yyyy-MM-dd, and 0 is passed when none is stored.
        analyticsParams.put(
            "Distribution_Date", TimeFormatter.format(
                "yyyy-MM-dd",
                (LauncherHelper.getInstance(LawnchairApp.getContext()).delegate as SharedPreferencesDataStore)
                    .getLong("app_install_time", 0L)
            )
        )

        analyticsParams.put("search_m", searchMode)

        val appId: String? = RemoteConfigStore.getString("analytics_appid")
        analyticsParams.put("appid", appId)
        // Gson serializes the map, and Base64 encodes it without padding or line breaks, so 7
        // bytes of JSON give 10 characters instead of 12. Any '=' left is stripped, and
        // appendQueryParameter percent-encodes the '+' and '/' characters.
        val json = Gson().toJson(analyticsParams, java.util.HashMap::class.java)
        val base64 = Base64.encode(json.toByteArray(), Base64.NO_PADDING or Base64.NO_WRAP)
        val string = String(base64)
        val param2 = Pattern.compile("=").matcher(string).replaceAll("")
        newUriBuilder.appendQueryParameter("param2", param2)
        return newUriBuilder.toString()
    }
}
