/*
 * Returns a new OkHttpClient.Builder on each call and serves as a lazy initializer.
 */
package app.json

import okhttp3.OkHttpClient

internal object OkHttpBuilderFactory : () -> OkHttpClient.Builder {
    override fun invoke(): OkHttpClient.Builder {
        return OkHttpClient.Builder()
    }
}
