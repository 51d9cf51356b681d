/*
 * Holds the shared HTTP client and the user agent string for the process. The client is built on
 * first access to client and reads the analytics context's cache directory at that moment, so that
 * context must be ready before then. userAgent starts as a browser-style string built from the
 * device release and model. The init block starts a background read of the http.agent system
 * property, which replaces userAgent and sets userAgentInitialized when non-empty; reads made
 * before that finishes get the default string.
 */
package app.http

import android.os.Build
import app.analytics.AnalyticsSDK
import logging.Logger
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.Cache
import okhttp3.OkHttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** http related attributes */
object Http {
    val TAG = Http::class.java.simpleName

    /** lazily built shared HTTP client */
    val client: OkHttpClient by lazy {
        OkHttpClient.Builder().apply {
            // Disk cache of 10 * 1024 * 1024 = 10,485,760 bytes under the app cache directory.
            cache(Cache(AnalyticsSDK.getContext().cacheDir, 10L * 1024 * 1024))
            retryOnConnectionFailure(true)
            followRedirects(true)
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
        }.build()
    }

    val userAgentInitialized: AtomicBoolean = AtomicBoolean()
    var userAgent: String = ("Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE
                    + "; " + Build.MODEL + " Build/LMY48B; wv) "
                    + "AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 "
                    + "Chrome/43.0.2357.65 Mobile Safari/537.36")


init {
    // replaces the default user agent with the system http agent once it has been read in the background
    if (!userAgentInitialized.get()) {
        try {
            Logger.log("com.welrovan.android.analytics.network.Http - fetching user agent")
            CoroutineScope(Dispatchers.IO).launch {
                val webViewUserAgent = System.getProperty("http.agent")
                if (webViewUserAgent.isNotEmpty()) {
                    Http.userAgent = webViewUserAgent
                    userAgentInitialized.set(true)
                }
            }
        } catch (e: Exception) {
            Logger.log("com.welrovan.android.analytics.network.Http - Exception in initUserAgent  ${e.localizedMessage}")
            userAgentInitialized.set(false)
        }
    }

}


}
