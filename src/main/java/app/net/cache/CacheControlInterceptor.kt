/*
 * Wraps each OkHttp call. It logs the request URL as an analytics event before passing the request
 * on, then rewrites the response headers so the response is cacheable for maxAgeHours. The event
 * is logged even if the call itself later fails.
 */
package app.net.cache

import app.analytics.SearchFacade
import com.welrovan.android.model.CustomAnalyticsEvent
import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

class CacheControlInterceptor  : Interceptor {
    /**
     * Becomes max-age=86400 in the header, since 24 hours is 86,400 seconds.
     */
    val maxAgeHours : Int = 24

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        val customLaunchEvent =
            CustomAnalyticsEvent.Event.newEvent("API_Call_Triggered")
                .addProperty("strvalue", url)

        SearchFacade.logCustomEvent(customLaunchEvent)

        val response = chain.proceed(request)

        val cacheControl = CacheControl.Builder()
            .maxAge(maxAgeHours, TimeUnit.HOURS)
            .build()

       return response.newBuilder()
            .removeHeader("Pragma")
            .removeHeader("Cache-Control")
            .header("Cache-Control", cacheControl.toString())
            .build()
    }
}
