package app.di2

import app.weather.WeatherService
import bn.b0_2
import com.google.gson.Gson
import jm.x_2

class WeatherServiceProvider(
    val module: WeatherModule,
    val okHttpClientProvider: ci.a_2<x_2>,
    val weatherBaseUrlProvider: ci.a_2<String>): ci.a_2<WeatherService> {

    /**
     * Builds a new b0_2 on every call with its own Gson() rather than an injected one, then
     * returns b(WeatherService).
     */
    override fun get(): WeatherService {
        val okHttpClient: x_2 = okHttpClientProvider.get()
        val weatherBaseUrl: String = weatherBaseUrlProvider.get()
        return b0_2.b_2().apply {
            a(weatherBaseUrl)
            d.add(cn.a_2(Gson()))
            b = okHttpClient
        }.b().b(WeatherService::class.java)
    }

}
