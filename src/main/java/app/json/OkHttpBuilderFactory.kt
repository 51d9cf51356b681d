package app.json

import jm.OkHttpClient

/**
 * Supplies a fresh builder on each call, so no builder is shared between callers.
 */
internal object OkHttpBuilderFactory : () -> OkHttpClient.Builder {
    override fun invoke(): OkHttpClient.Builder {
        return OkHttpClient.Builder()
    }
}
