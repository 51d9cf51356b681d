package app.fetch

import android.os.Build
import android.text.TextUtils
import app.launcher.BaseInitializer
import ch.android.launcher.LawnchairApp
import java.io.IOException
import jm.c_2
import jm.d0_2
import jm.f_2
import jm.x_2
import jm.z_2
import app.errors.e

object HttpFetcher {
    @JvmField
    val client: x_2

    init {
        // Cached client that follows redirects and retries on connection failure
        val builder = x_2.a_2()
        builder.k = c_2(LawnchairApp.getContext().cacheDir)
        builder.h = true
        builder.f = true
        client = x_2(builder)
    }

    @JvmStatic
    fun enqueueRequest(url: String?, userAgent: String?, callback: StreamCallback) {
        val builder = z_2.a_2()
        builder.f(url)
        // A null or blank user agent leaves the header unset.
        if (userAgent != null && !userAgent.isBlank()) {
            builder.a("User-Agent", userAgent)
        }
        // These headers go on every request, whatever user agent is passed.
        builder.a("app_name", "calendarhome")
        builder.a("version", "1.12.2")
        builder.a("os_ver", Build.VERSION.RELEASE)
        builder.a("brand", Build.MANUFACTURER)
        builder.a("network", BaseInitializer.getInstance().networkStatusProvider.getNetworkType())
        val call = e(client, builder.b(), false)
        call.x(object : f_2 {
            override fun c(call: e, e: IOException) {
                // Only the message and cause are kept, so the callback never sees the IOException
                // type.
                val t = Throwable(e.message, e.cause)
                callback.onError(t)
            }

            override fun f(call: e, response: d0_2) {
                if (response.j()) {
                    val body = response.A
                    // onSuccess is reached only with a non-null A, which the !! calls in
                    // HttpResponseBody rely on.
                    if (body != null) {
                        callback.onSuccess(HttpResponseBody(response))
                    } else {
                        callback.onError(Throwable("null response body"))
                    }
                } else {
                    val ex: Throwable
                    // A 403 gets a fixed "forbidden" message. Every other failure carries c as its
                    // message.
                    if (response.d == 403) {
                        ex = Throwable("forbidden")
                    } else {
                        val message = response.c
                        ex = Throwable(message)
                    }
                    callback.onError(ex)
                }
            }
        })
    }

    @JvmStatic
    fun fetchUrl(url: String, callback: StreamCallback) {
        // No User-Agent is sent from here. An empty url is reported through the callback and no
        // request is made.
        if (TextUtils.isEmpty(url)) {
            callback.onError(Throwable("empty url"))
        } else {
            enqueueRequest(url, null, callback)
        }
    }

    @JvmStatic
    fun fetchAsBrowser(url: String?, callback: StreamCallback) {
        // A null or empty url is reported through the callback and no request is made.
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
