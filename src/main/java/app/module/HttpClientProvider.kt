/*
 * Builds a ClientConfig from four injected providers. Each dependency is fetched once per get
 * call, and every call returns a newly constructed configuration.
 */
package app.module

class HttpClientProvider (
    val module: NetworkModule,
    val loggingInterceptorProvider: javax.inject.Provider<okhttp3.logging.HttpLoggingInterceptor>,
    val cacheProvider: javax.inject.Provider<okhttp3.Cache>,
    val cacheInterceptorProvider: javax.inject.Provider<app.net.cache.CacheControlInterceptor>,
    val chuckInterceptorProvider: javax.inject.Provider<app.network.DebugInterceptor>
) : javax.inject.Provider<Any?> {
    override fun get(): Any? {
        val loggingInterceptor = loggingInterceptorProvider.get()
        val cache = cacheProvider.get()
        val cacheInterceptor = cacheInterceptorProvider.get()
        val chuckInterceptor = chuckInterceptorProvider.get()
        return app.json.ClientConfig().apply {
            this.cache = cache
            // The debug interceptor comes before the logging one in this list. The cache-control
            // interceptor is set on its own field instead of joining the list.
            this.interceptors = listOf(chuckInterceptor, loggingInterceptor)
            this.enabled = true
            this.interceptor = cacheInterceptor
            // All three timeouts are 30 seconds, given in milliseconds.
            this.connectTimeoutMillis = 30_000L
            this.readTimeoutMillis = 30_000L
            this.writeTimeoutMillis = 30_000L
        }
    }
}
