package app.di2

import bn.b0_2
import com.google.gson.Gson
import jm.x_2

class NewsServiceProvider(
    val module: NewsModule,
    val okHttpClientProvider: ci.a_2<x_2>,
    val gsonProvider: ci.a_2<Gson>,
    val newsBaseUrlProvider: ci.a_2<String>): ci.a_2<b0_2> {

    /**
     * Each call builds a new b0_2 from the provided client, Gson and base URL.
     */
    override fun get(): b0_2 {
        val okHttpClient: x_2 = okHttpClientProvider.get()
        val gson: Gson = gsonProvider.get()
        val newsBaseUrl: String = newsBaseUrlProvider.get()
        return b0_2.b_2().apply {
            d.add(cn.a_2(gson))
            b = okHttpClient
            a(newsBaseUrl)
        }.b()
    }

}
