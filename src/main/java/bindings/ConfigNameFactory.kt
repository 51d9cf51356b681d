package bindings

import feeds.AppConfigModule
import javax.inject.Provider

/** Provides the app name sent to the services. */
class ConfigNameFactory(val module: AppConfigModule, val case: Int) : Provider<String> {
    override fun get(): String = module.appName
}
