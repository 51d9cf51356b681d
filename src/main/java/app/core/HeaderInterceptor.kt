/*
 * Adds app and device headers to each request passing through this OkHttp interceptor, then hands
 * the rebuilt request on down the chain. Brand, OS release and user agent come from platform
 * properties, the network label comes from the optional Labeled provider, and the app name comes
 * from the WidgetType's value. A null provider or widget type gives an empty header value rather
 * than leaving the header out.
 */
package app.core

import android.os.Build
import android.text.TextUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class HeaderInterceptor(
    private val appVersion: String,
    private val widgetType: WidgetType?,
    private val networkProvider: Labeled?
) : Interceptor {

    private val authToken: String = ""

    companion object {
        private val USER_AGENT =
            System.getProperty("http.agent") ?: ""
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        // Get the original request
        val original: Request = chain.request()

        // Uses the manufacturer when the brand is null or empty.
        val deviceBrand: String = if (TextUtils.isEmpty(Build.BRAND)) Build.MANUFACTURER else Build.BRAND
// Add custom headers to every outgoing request
        val networkType = networkProvider?.getLabel() ?: ""
            val requestBuilder: Request.Builder = original.newBuilder()
            requestBuilder

                .header("app_name", widgetType?.value ?: "")
                .header("version", appVersion)
                .header("os_ver", Build.VERSION.RELEASE)
                .header("brand", deviceBrand)
                .header("network", networkType)
                .header("user_agent", USER_AGENT)
                .header("Authorization", "Bearer $authToken")

            requestBuilder
                .method(original.method, original.body)

            val request: Request = requestBuilder.build()

        return chain.proceed(request)
    }
}
