/*
 * Sends asynchronous GET requests through one shared OkHttp client with a disk cache and passes
 * each outcome to a StreamCallback. fetchUrl and fetchAsBrowser reject null or empty URLs and then
 * hand over to enqueueRequest, the latter with a fixed mobile browser User-Agent. enqueueRequest
 * tags each request with app and device headers. It sends a successful response that has a body to
 * onSuccess and every other outcome to onError.
 */
package app.fetch

import android.os.Build
import android.text.TextUtils
import app.launcher.BaseInitializer
import ch.android.launcher.LawnchairApp
import java.io.IOException
import okhttp3.Cache
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object HttpFetcher {
    @JvmField
    val client: OkHttpClient

    init {
        // Cached client that follows redirects and retries on connection failure
        val builder = OkHttpClient.Builder()
        // The cache holds 10L * 1024 * 1024 = 10,485,760 bytes in the app cache directory and is
        // shared by every request sent through client.
        builder.cache(Cache(LawnchairApp.getContext().cacheDir, 10L * 1024 * 1024))
        builder.followRedirects(true)
        builder.retryOnConnectionFailure(true)
        client = builder.build()
    }

    @JvmStatic
    fun enqueueRequest(url: String?, userAgent: String?, callback: StreamCallback) {
        val builder = Request.Builder()
        // A null url throws NullPointerException here, before any callback runs; fetchUrl and
        // fetchAsBrowser screen it out first.
        builder.url(url!!)
        // A null or blank userAgent adds no User-Agent header here.
        if (userAgent != null && !userAgent.isBlank()) {
            builder.addHeader("User-Agent", userAgent)
        }
        builder.addHeader("app_name", "calendarhome")
        builder.addHeader("version", "1.12.2")
        builder.addHeader("os_ver", Build.VERSION.RELEASE)
        builder.addHeader("brand", Build.MANUFACTURER)
        builder.addHeader("network", BaseInitializer.getInstance().networkStatusProvider.getLabel())
        val call = client.newCall(builder.build())
        // OkHttp runs these callbacks on its own worker thread, not on the caller's thread.
        call.enqueue(object : Callback {
            // The new Throwable keeps the IOException's message and cause, but not the IOException
            // itself.
            override fun onFailure(call: Call, e: IOException) {
                val t = Throwable(e.message, e.cause)
                callback.onError(t)
            }

            override fun onResponse(call: Call, response: Response) {
                // On success the response stays open and closing it is left to whoever uses
                // HttpResponseBody; both failure paths close it here before calling onError.
                if (response.isSuccessful) {
                    val body = response.body
                    // onSuccess is reached only with a non-null body, which the !! calls in
                    // HttpResponseBody rely on.
                    if (body != null) {
                        callback.onSuccess(HttpResponseBody(response))
                    } else {
                        response.close()
                        callback.onError(Throwable("null response body"))
                    }
                } else {
                    val ex: Throwable
                    // A 403 gets a fixed "forbidden" message. Every other failure carries the status message as its
                    // message.
                    if (response.code == 403) {
                        ex = Throwable("forbidden")
                    } else {
                        val message = response.message
                        ex = Throwable(message)
                    }
                    response.close()
                    callback.onError(ex)
                }
            }
        })
    }

    @JvmStatic
    fun fetchUrl(url: String, callback: StreamCallback) {
        if (TextUtils.isEmpty(url)) {
            callback.onError(Throwable("empty url"))
        } else {
            enqueueRequest(url, null, callback)
        }
    }

    @JvmStatic
    fun fetchAsBrowser(url: String?, callback: StreamCallback) {
        if (TextUtils.isEmpty(url)) {
            callback.onError(Throwable("empty url"))
        } else {
            enqueueRequest(
                url,
                "Mozilla/5.0 (Linux; Android 7.0; SM-J710F) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.80 Mobile Safari/537.36",
                callback
            )
        }
    }
}
