/*
 * Assembles an HTTP client configuration from injected providers. Every get call builds a new
 * ClientConfig and calls get once on each provider, so unscoped providers give fresh parts for
 * each config. The debug, logging and header interceptors are listed in that order, and the
 * request cache interceptor goes into its own interceptor field. The module is held but not read
 * here.
 */
package app.provider

import app.core.HeaderInterceptor
import app.json.ClientConfig
import javax.inject.Provider
import app.net.cache.CacheControlInterceptor as RequestCacheInterceptor
import app.network.DebugInterceptor
import okhttp3.Cache
import okhttp3.logging.HttpLoggingInterceptor

class CachedClientProvider(
    private val module: CachedClientModule,
    private val loggingInterceptorProvider: Provider<HttpLoggingInterceptor>,
    private val cacheProvider: Provider<Cache>,
    private val requestCacheInterceptorProvider: Provider<RequestCacheInterceptor>,
    private val chuckInterceptorProvider: Provider<DebugInterceptor>,
    private val headerModifierInterceptorProvider: Provider<HeaderInterceptor>,
    private val timeoutProvider: Provider<Long>
) : Provider<ClientConfig> {

    override fun get(): ClientConfig {
        val httpLoggingInterceptor = this.loggingInterceptorProvider.get()
        val cache = this.cacheProvider.get()
        val requestCacheInterceptor = this.requestCacheInterceptorProvider.get()
        val chuckInterceptor = this.chuckInterceptorProvider.get()
        val headerModifierInterceptor = this.headerModifierInterceptorProvider.get()
        // The provided value is taken as milliseconds: 15000 gives a 15 second connect timeout,
        // while read and write stay at 30_000.
        val timeout = timeoutProvider.get()
        return ClientConfig().apply {
            this.cache = cache
            interceptors = listOf(chuckInterceptor, httpLoggingInterceptor, headerModifierInterceptor)
            this.interceptor = requestCacheInterceptor
            // Retries on connection failure are always on.
            enabled = true
            // Only this timeout comes from a provider; read and write are fixed at 30 seconds.
            connectTimeoutMillis = timeout
            readTimeoutMillis = 30_000L
            writeTimeoutMillis = 30_000L
        }

    }
}
