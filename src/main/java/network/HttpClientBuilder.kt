/*
 * Builds an OkHttpClient that can append stored key/value pairs to every request URL as query
 * parameters, and adds a logging interceptor whose level comes from a launcher preference. Pairs
 * must be added before buildClient if the query interceptor is to be installed at all.
 */
package network

import android.content.Context
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import utils.getLauncherPrefs as launcherPrefs

class HttpClientBuilder {
    val builder = OkHttpClient.Builder()
    val headers = mutableMapOf<String, String>()

    fun addInterceptor(param: Pair<String, String>) {
        // The map keeps one value per key, so adding a key again replaces the earlier value.
        headers.putAll(arrayOf(param))
    }

    fun buildClient(activity: Context?): OkHttpClient {
        if (headers.isNotEmpty()) {
            // Appends every stored pair as a query parameter to the request URL
            builder.addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val request = chain.request()
                    val urlBuilder = request.url.newBuilder()
                    // This reads the live map at request time, so pairs added after buildClient
                    // still reach later requests.
                    headers.forEach { (key, value) ->
                        urlBuilder.addQueryParameter(key, value)
                    }

                    return chain.proceed(request.newBuilder().url(urlBuilder.build()).build())
                }
            })
        }
        // A null context falls back to BASIC logging.
        val isEnabled = activity?.let { launcherPrefs(it).networkBodyLogging } ?: false
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = if (isEnabled) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.BASIC
        builder.addInterceptor(loggingInterceptor)
        return builder.build()
    }
}
