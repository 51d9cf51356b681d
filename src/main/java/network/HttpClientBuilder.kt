package network

import android.content.Context
import jm.IoDispatcher
import jm.Interceptor
import jm.Response
import om.RealInterceptorChain
import util.launcherPrefs
import wm.LoggingInterceptor

class HttpClientBuilder {
    val builder = IoDispatcher.Builder()
    val headers = mutableMapOf<String, String>()

    /**
     * A repeated key replaces its earlier value.
     */
    fun addInterceptor(param: Pair<String, String>) {
        headers.putAll(arrayOf(param))
    }

    fun buildClient(activity: Context?): IoDispatcher {
        if (headers.isNotEmpty()) {
            // Appends every stored pair as a query parameter to the request URL
            builder.addInterceptor(object : Interceptor {
                override fun intercept(chain: RealInterceptorChain): Response {
                    val request = chain.request
                    val urlBuilder = request.url.newBuilder()
                    headers.forEach { (key, value) ->
                        urlBuilder.addQueryParameter(key, value)
                    }

                    return chain.proceed(request.newBuilder().url(urlBuilder.build()).build())
                }
            })
        }
        // Without a context, logging stays at BASIC and bodies are never logged.
        val isEnabled = activity?.let { launcherPrefs(it).networkBodyLogging } ?: false
        val loggingInterceptor = LoggingInterceptor()
        loggingInterceptor.level = if (isEnabled) LoggingInterceptor.Level.BODY else LoggingInterceptor.Level.BASIC
        builder.addInterceptor(loggingInterceptor)
        return builder.build()
    }
}
