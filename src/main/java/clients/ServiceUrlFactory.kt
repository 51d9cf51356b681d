package clients

import feeds.AppConfigModule
import javax.inject.Provider

/** Provides the weather service's base URL. */
class ServiceUrlFactory(val module: AppConfigModule, val case: Int) : Provider<String> {
    override fun get(): String = module.weatherBaseUrl
}
