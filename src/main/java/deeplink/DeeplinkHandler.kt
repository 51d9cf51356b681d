/*
 * Turns a URL string into a DeeplinkPayload and starts an activity from it. Parsing takes the
 * URI's scheme as the URL type and its feature_type query parameter, and a URL without a scheme
 * yields no payload. Payloads of type platform are routed by their screen query parameter: only
 * search starts a screen, and that branch then logs a widget_used analytics event. Every other
 * payload opens a view intent that carries the payload itself as a parcelable extra, and failures
 * there are logged instead of thrown.
 */
package deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.analytics.SearchFacade
import app.logging.Logger
import com.welrovan.android.model.CustomAnalyticsEvent
import remoteconfig.RemoteConfigStore

internal object DeeplinkHandler {
    private val TAG: String = DeeplinkHandler::class.java.simpleName
    /**
     * Does nothing when context is null or url is null or empty.
     */
    fun handleDeepLink(context: Context?, url: String?, bundle: Bundle?) {
        context?.let {
            if (!url.isNullOrEmpty()) {
                val uri = Uri.parse(url)
                val deepLinkPayload = uri?.scheme?.let {
                    val featureType = uri.getQueryParameter("feature_type")
                    DeeplinkPayload(
                        urlType = it,
                        deepLinkUrl = url,
                        deepLinkUri = uri,
                        featureType = featureType,
                        bundle = bundle
                    )
                }
                // A null payload also reaches the else branch, where the safe call skips it, so a
                // URL without a scheme starts nothing.
                if (deepLinkPayload != null && deepLinkPayload.urlType == "platform") {
                    when (deepLinkPayload.deepLinkUri.getQueryParameter("screen")) {
                        "search" -> {
                            // Values 1 and 2 choose the variant search action; any other value
                            // uses the default search action.
                            val searchScreenDesignVariant =
                                RemoteConfigStore.getInt("platform_search_screen_design_variant")
                            val primaryIntent = if (searchScreenDesignVariant == 1 || searchScreenDesignVariant == 2) {
                                Intent("${context.packageName}.action_variant_search_screen")
                            } else {
                                Intent("${context.packageName}.action_search_screen")
                            }.apply {
                                data = Uri.Builder()
                                    .scheme(deepLinkPayload.featureType)
                                    .authority("platform")
                                    .build()
                                putExtra("source", "search_notification")
                                putExtra("is_dark_theme", false)
                                // Assigning flags replaces any set earlier. NEW_TASK is required
                                // when the context is not an activity.
                                flags =
                                    Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            }
                            context.startActivity(primaryIntent)
                            // The event is logged only after startActivity returns.
                            val customAnalyticsEvent = CustomAnalyticsEvent.Event
                                .newEvent("widget_used")
                                .addProperty("widget", "search")
                            SearchFacade.logCustomEvent(customAnalyticsEvent)
                        }
                        else -> {}
                    }
                } else {
                    // Exceptions from building or starting this intent are logged under TAG and
                    // never reach the caller.
                    try {
                        deepLinkPayload?.let {
                            // Any other deep link opens the minus-one page
                            Intent().apply {
                                action = Intent.ACTION_VIEW
                                data = Uri.Builder()
                                    .scheme(deepLinkPayload.featureType ?: deepLinkPayload.urlType)
                                    .authority("minusone")
                                    .build()
                                putExtra("show_sidebar_direct", true)
                                putExtras(Bundle().apply {
                                    // The whole payload travels, including the original URL and
                                    // bundle, so the receiver can rebuild it through
                                    // DeeplinkPayload's CREATOR.
                                    putParcelable("deeplink_extras", deepLinkPayload)
                                })
                                // addFlags keeps any flags already present, unlike the assignment
                                // in the search branch.
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                            }.also { intent ->
                                context.startActivity(intent)
                            }
                        }

                    } catch (e: Exception) {
                        // When e.message is null, toString logs the text null.
                        Logger.logError(TAG, "handleMinusDeepLink", e.message.toString())
                    }
                }
            }
        }
    }
}
