/*
 * Turns OkHttp's asynchronous result into a listener call: an IOException or a status outside 200
 * to 299 calls onFailure, a 2xx status calls onSuccess, and use closes the response either way.
 */
package app.http

import app.analytics.BooleanCallback
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class HttpCallback(listener: BooleanCallback): Callback {
    private val listener: HttpListener = listener

    override fun onFailure(call: Call, e: IOException) {

        Throwable(e.message, e.cause)
        listener.onFailure()
    }

    override fun onResponse(call: Call, response: Response) {
        response.use {
            response.toString()
            val successful = response.isSuccessful
            if (!successful) {
                val throwable = Throwable(response.message)
                listener.onFailure()
            } else {
                listener.onSuccess()
            }
        }
    }
}
