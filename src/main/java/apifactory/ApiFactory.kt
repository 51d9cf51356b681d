package apifactory

import app.core.HeaderInterceptor
import app.di2.GreetingModule
import javax.inject.Provider
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/** Provides the news and weather services' HTTP client: the headers, then the logging interceptor. */
class ApiFactory(
    val module: GreetingModule,
    val loggingProvider: Provider<Any>,
    val headerProvider: Provider<HeaderInterceptor>,
    val case: Int
) : Provider<OkHttpClient> {
    override fun get(): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(headerProvider.get())
        .addInterceptor(loggingProvider.get() as Interceptor)
        .build()
}
