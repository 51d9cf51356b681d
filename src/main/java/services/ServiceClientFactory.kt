package services

import javax.inject.Provider
import okhttp3.OkHttpClient

/** Provides the plain HTTP client of the IP geolocation API. */
class ServiceClientFactory(val module: ClientModule, val case: Int) : Provider<Any> {
    override fun get(): Any = OkHttpClient.Builder().build()
}
