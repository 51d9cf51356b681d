package bindings

import feeds.AppConfigModule
import javax.inject.Provider

/** Provides the app name sent to the services. */
class ConfigNameFactory(val module: AppConfigModule, val case: Int) : Provider<Any> {
    override fun get(): Any = module.appName
}
