package bindings

import feeds.AppConfigModule
import javax.inject.Provider

/** Provides the news service's base URL. */
class ConfigUrlFactory(val module: AppConfigModule, val case: Int) : Provider<Any> {
    override fun get(): Any = module.newsBaseUrl
}
