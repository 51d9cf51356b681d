package app.provider

import android.content.Context
import app.core.HeaderInterceptor
import app.hotwords.repository.HotwordsRepositoryImpl
import hotwords.api.HotwordApi
import javax.inject.Provider
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Supplies one of two objects picked by selector: 0 builds a HotwordsRepositoryImpl from a Context
 * and a HotwordApi, and any other value builds an OkHttpClient with 60 second timeouts. Each call
 * builds a new instance, and the two providers must be wired to the types the chosen branch casts
 * to.
 */
class SwitchingProvider<T>(
    private val module: Any,
    private val firstProvider: Provider<Any?>,
    private val secondProvider: Provider<Any?>,
    private val selector: Int
) : Provider<T?> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T? {
        return when (selector) {
            0 -> {
                val context = firstProvider.get() as Context
                val apiService = secondProvider.get() as HotwordApi
                HotwordsRepositoryImpl(context, apiService) as T?
            }
            else -> {
                val loggingInterceptor = firstProvider.get() as HttpLoggingInterceptor
                val headerModifierInterceptor = secondProvider.get() as HeaderInterceptor
                OkHttpClient.Builder().apply {
                    readTimeout(60, TimeUnit.SECONDS)
                    writeTimeout(60, TimeUnit.SECONDS)
                    connectTimeout(60, TimeUnit.SECONDS)
                    // Logging is added first, so it sees each request before the header
                    // interceptor acts on it.
                    addInterceptor(loggingInterceptor)
                    addInterceptor(headerModifierInterceptor)
                }.build() as T?
            }
        }
    }
}
