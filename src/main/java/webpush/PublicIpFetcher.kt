/*
 * Wraps the callback-based HttpFetcher in a blocking call that returns the device's public IP as
 * reported by a location JSON service. runBlocking waits until PublicIpCallback resumes the
 * continuation. Each path through the callback resumes exactly once, with the IP or with null, so
 * callers get null on network, read or parse errors. The caller's thread stays blocked until
 * HttpFetcher invokes a callback.
 */
package webpush

import android.util.Log
import app.fetch.HttpFetcher
import app.fetch.HttpResponseBody
import app.fetch.StreamCallback
import app.fetch.StreamSource
import json.GsonExclusionStrategy
import ch.android.launcher.webpush.model.LocationDTO
import com.google.android.gms.internal.measurement.a3_2
import com.google.gson.GsonBuilder
import java.lang.reflect.Modifier
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object PublicIpFetcher {
    fun getPublicIp(): String? = runBlocking {
        suspendCancellableCoroutine<String?> { cont ->
            val url = System.getProperty("webpush.public_ip_url") ?: "http://www.geoplugin.net/json.gp"
            val callback = PublicIpCallback(cont)
            HttpFetcher.fetchUrl(url, callback)
        }
    }

    private class PublicIpCallback(private val cont: CancellableContinuation<String?>) :
        StreamCallback {

        override fun onError(exception: Throwable) {
            Log.e("##WebPushApi##", "error while getting public ip: $exception")
            cont.resume(null)
        }

        override fun onSuccess(stream: StreamSource) {
            val json = try {
                (stream as HttpResponseBody).readText()
            } catch (e: Exception) {
                Log.e("##WebPushApi##", "error while reading public ip: $e")
                cont.resume(null)
                return
            }
            if (json.isNullOrEmpty()) {
                cont.resume(null)
                return
            }
            try {
                // The shared Gson instance is created on first use
                if (a3_2.b == null) {
                    // Fields that are final, transient or static are skipped during parsing as
                    // well as writing.
                    a3_2.b = GsonBuilder()
                        .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                        .serializeNulls()
                        .addSerializationExclusionStrategy(
                            GsonExclusionStrategy()
                        )
                        .create()
                }
                val dto = a3_2.b.fromJson(json, LocationDTO::class.java)
                // If the body parses to null, dto.publicIp throws, and the catch below resumes
                // with null instead.
                cont.resume(dto.publicIp)
            } catch (e: Exception) {
                Log.e("##WebPushApi##", "onSuccess: $e")
                cont.resume(null)
            }
        }
    }
}
