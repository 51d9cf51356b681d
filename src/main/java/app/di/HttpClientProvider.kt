/*
 * Combines the cache, the weather request-cache interceptor, the debug interceptor and the header
 * interceptor into one ClientConfig with thirty-second connect, read and write timeouts. Each get
 * pulls all four dependencies before it builds a new config.
 */
package app.di

import app.core.HeaderInterceptor
import app.json.ClientConfig
import app.weather.WeatherCacheInterceptor
import app.network.DebugInterceptor
import okhttp3.Cache as HttpCache
import okhttp3.Interceptor
import javax.inject.Provider

class HttpClientProvider(
    val module: CoreModule,
    val cacheProvider: Provider<HttpCache>,
    val requestCacheProvider: Provider<WeatherCacheInterceptor>,
    val chuckProvider: Provider<DebugInterceptor>,
    val headerProvider: Provider<HeaderInterceptor>
) : Provider<ClientConfig> {
    override fun get(): ClientConfig {
        val cache = cacheProvider.get()
        val requestCache = requestCacheProvider.get()
        val chuck = chuckProvider.get()
        val headerInterceptor = headerProvider.get()
        return ClientConfig().apply {
            this.cache = cache
            // The debug interceptor comes before the header interceptor; the request cache goes in
            // the separate single-interceptor field.
            this.interceptors =  listOf<Interceptor>(chuck, headerInterceptor)
            this.interceptor = requestCache
            this.enabled = false
            this.connectTimeoutMillis = 30_000L
            this.readTimeoutMillis = 30_000L
            this.writeTimeoutMillis = 30_000L
        }
    }
}
