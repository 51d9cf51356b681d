package app.di2

import weather.api.WeatherApi as WeatherService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.google.gson.Gson
import okhttp3.OkHttpClient

class WeatherServiceProvider(
    val module: WeatherModule,
    val okHttpClientProvider: javax.inject.Provider<OkHttpClient>,
    val weatherBaseUrlProvider: javax.inject.Provider<String>): javax.inject.Provider<WeatherService> {

    /**
     * Builds a new Retrofit on every call with its own Gson() rather than an injected one, then
     * returns create(WeatherService).
     */
    override fun get(): WeatherService {
        val okHttpClient: OkHttpClient = okHttpClientProvider.get()
        val weatherBaseUrl: String = weatherBaseUrlProvider.get()
        return Retrofit.Builder().apply {
            baseUrl(weatherBaseUrl)
            addConverterFactory(GsonConverterFactory.create(Gson()))
            client(okHttpClient)
        }.build().create(WeatherService::class.java)
    }

}
