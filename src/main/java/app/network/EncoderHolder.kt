package app.network

import app.hotwords.HotwordsSdk
import app.hotwords.repository.HotwordsRepositoryImpl
import app.core.HeaderInterceptor
import app.di.ApiProvider
import app.di.NewsProvider
import app.di.WeatherProvider
import app.di3.ClientProvider
import app.di3.ServiceProvider
import app.module.CacheModule
import app.module.NetworkModule
import app.net.cache.CacheControlInterceptor
import app.provider.CachedClientModule
import app.provider.CachedClientProvider
import app.provider.SwitchingProvider
import domain.HotwordsRepository
import encoding.UseCaseLauncher
import javax.inject.Provider
import okhttp3.Cache
import okhttp3.logging.HttpLoggingInterceptor
import hotwords.domain.HotwordsUseCase

/**
 * The hotwords SDK's request service: the popular-words use case over the exchange's API (base URL:
 * the system property `hotwords.base_url`, else the placeholder the app's graph uses), built on first
 * use from the SDK's context (none while the SDK has no context) through the exchange's providers.
 */
class EncoderHolder {
    /** The service's parts, set once by InitHotwordsJob. */
    var components: services.ServiceComponents? = null

    @Suppress("UNCHECKED_CAST")
    val service: Lazy<UseCaseLauncher?> = object : Lazy<UseCaseLauncher?> {
        @Volatile
        private var cached: UseCaseLauncher? = null

        override val value: UseCaseLauncher?
            get() = synchronized(this) { cached ?: build()?.also { cached = it } }

        override fun isInitialized(): Boolean = cached != null

        private fun build(): UseCaseLauncher? =
        HotwordsSdk.appContext?.get()?.let { context ->
            // The exchange's graph: the client config (CachedClientProvider: Chucker, logging, the app headers,
            // the 24-hour cache interceptor, the disk cache, the remote-config wait time), the API over it
            // (NewsProvider 1), the repository (SwitchingProvider 0).
            val module = CachedClientModule()
            val config = CachedClientProvider(module,
                ClientProvider(module, 2) as Provider<HttpLoggingInterceptor>,
                ApiProvider(CacheModule(), Provider { context }, 3) as Provider<Cache>,
                ServiceProvider(module, 2) as Provider<CacheControlInterceptor>,
                WeatherProvider(NetworkModule(), Provider { context.applicationContext }, 1) as Provider<DebugInterceptor>,
                Provider { HeaderInterceptor(HotwordsSdk.appVersion ?: "", HotwordsSdk.widgetType, HotwordsSdk.labeled) },
                ServiceProvider(module, 3) as Provider<Long>)
            val api = NewsProvider(CacheModule(), config as Provider<Any>, 1) as Provider<Any?>
            HotwordsUseCase(SwitchingProvider<HotwordsRepository>(module, Provider { context }, api, 0).get()!!)
        }
    }
}
