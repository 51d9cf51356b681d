/*
 * Acts as a javax.inject.Provider for Retrofit, pulling the HTTP client, Gson and news base URL
 * from three other providers when get() is called, not when constructed.
 */
package app.di2

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.google.gson.Gson
import okhttp3.OkHttpClient

class NewsServiceProvider(
    val module: NewsModule,
    val okHttpClientProvider: javax.inject.Provider<OkHttpClient>,
    val gsonProvider: javax.inject.Provider<*>,
    val newsBaseUrlProvider: javax.inject.Provider<String>): javax.inject.Provider<Retrofit> {

    /**
     * Each call builds a new Retrofit from the provided client, Gson and base URL.
     */
    override fun get(): Retrofit {
        val okHttpClient: OkHttpClient = okHttpClientProvider.get()
        // gsonProvider is typed Provider<*>, so its value is cast here; anything other than a Gson
        // throws ClassCastException.
        val gson: Gson = gsonProvider.get() as Gson
        val newsBaseUrl: String = newsBaseUrlProvider.get()
        return Retrofit.Builder().apply {
            addConverterFactory(GsonConverterFactory.create(gson))
            client(okHttpClient)
            baseUrl(newsBaseUrl)
        }.build()
    }

}
