package versioning

import feeds.AppConfigModule
import javax.inject.Provider

/** Provides the news service's base URL. */
class ConfigVersionFactory(val module: AppConfigModule, val case: Int) : Provider<String> {
    override fun get(): String = module.newsBaseUrl
}
