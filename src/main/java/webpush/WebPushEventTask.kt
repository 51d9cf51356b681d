/*
 * Sends one web push lifecycle event to the remote event endpoint and mirrors selected events as
 * analytics events. WebPushApi.sendEvent schedules it on the shared executor, because run blocks
 * on the public IP lookup before building the request URL. The request goes out through
 * HttpFetcher with a logging-only callback, and its outcome does not affect the analytics step.
 * Any exception is logged and the event is lost.
 */
package webpush

import android.net.Uri
import android.util.Log
import ch.android.launcher.LawnchairApp
import com.welrovan.android.model.CustomAnalyticsEvent
import app.analytics.SearchFacade
import app.fetch.HttpFetcher
import app.launcher.ui.SharedPreferencesDataStore
import launcher.LauncherHelper
import remoteconfig.RemoteConfigStore

class WebPushEventTask(
    private val owner: WebPushApi,
    private val event: String,
    private val actionParam: String?,
    private val postBackData: String?,
) : Runnable {
    override fun run() {
        try {
            val ip = PublicIpFetcher.getPublicIp()
            val url =
                Uri.parse(RemoteConfigStore.getString("webpush_event_base_url"))
                    .buildUpon()
                    .appendQueryParameter("event", event)
                    .appendQueryParameter("event_time", System.currentTimeMillis().toString())
                    .appendQueryParameter("action", actionParam ?: "")
                    .appendQueryParameter("postBackData", postBackData ?: "")
                    .appendQueryParameter("cip", ip ?: "")
                    .appendQueryParameter(
                        "app_mode",
                        (LauncherHelper.getInstance(LawnchairApp.getContext())
                            .dataStore as SharedPreferencesDataStore)
                            .getString("current_launcher_mode", "just_once")!!
                    )
                    .appendQueryParameter("build", "release")
                    .build().toString()
            HttpFetcher.fetchAsBrowser(url, WebPushApi.LoggingCallback())
            // Only these four events have analytics names. Others, such as "nnotdisplayed", map to
            // an empty string and are skipped below.
            val analyticsEvent = when (event) {
                "nclose" -> "webpush_close"
                "nclick" -> "webpush_click"
                "ndisplayed" -> "webpush_displayed"
                "ndelivered" -> "webpush_delivered"
                else -> ""
            }

            if (analyticsEvent.isNotEmpty()) {

                SearchFacade.getCustomEvent(
                    CustomAnalyticsEvent.Event.newEvent(analyticsEvent)
                )
            }
        } catch (e: Exception) {
            Log.e("##WebPushApi##", "sendEvent: $e")
        }
    }
}
