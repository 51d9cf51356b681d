/*
 * Creates Retrofit services of type T for one base URL. init applies the optional ClientConfig to
 * a lazily created OkHttp builder. The Retrofit instance is built from that builder only on the
 * first createService call, so the builder must be fully configured before then.
 */
package app.json

import retrofit2.Retrofit
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class ServiceCreator<T>(
    val baseUrl: String,
    val serviceClass: Class<T>,
    config: ClientConfig? = null,
    val enableLogging: Boolean = false,
    val convertorType: JsonAdapterType = JsonAdapterType.GSON
) {

    /**
     * Created on first access, which happens during init when a config is given.
     */
    val okHttpBuilder: OkHttpClient.Builder by lazy(OkHttpBuilderFactory)

    /**
     * Built once per creator, and every createService call reuses it.
     */
    private val retrofit: Retrofit by lazy(RetrofitFactory(this))

    init {
        /**
         * Set the configs to the builder
         */
        config?.let { clientConfig ->
            clientConfig.interceptors?.let {
                // A null or empty list adds no interceptors.
                if (it.isNotEmpty()) {
                    for (interceptor in it) {
                        okHttpBuilder.addInterceptor(interceptor)
                    }
                }
            }
            // A value of zero leaves OkHttp's default timeout in place; the same holds for the two
            // timeouts below.
            if (clientConfig.readTimeoutMillis != 0L) {
                okHttpBuilder.readTimeout(
                    clientConfig.readTimeoutMillis,
                    TimeUnit.MILLISECONDS
                )
            }
            if (clientConfig.connectTimeoutMillis != 0L) {
                okHttpBuilder.connectTimeout(
                    clientConfig.connectTimeoutMillis,
                    TimeUnit.MILLISECONDS
                )
            }
            if (clientConfig.writeTimeoutMillis != 0L) {
                okHttpBuilder.writeTimeout(
                    clientConfig.writeTimeoutMillis,
                    TimeUnit.MILLISECONDS
                )
            }
            // Applied whenever a config is present, unlike the timeouts, which are skipped at
            // zero.
            okHttpBuilder.retryOnConnectionFailure(clientConfig.enabled)
            clientConfig.cache?.let { cache ->
                okHttpBuilder.cache(cache)
            }
            // Added as a network interceptor, which OkHttp runs after the application interceptors
            // added above.
            clientConfig.interceptor?.let { interceptor ->
                okHttpBuilder.addNetworkInterceptor(interceptor)
            }
        }
    }

    /**
     * Each call asks Retrofit for a new implementation of serviceClass backed by the same client.
     */
    fun createService(): T {
        return retrofit.create(serviceClass)
    }
}
