package bindings

import feeds.AppConfigModule
import javax.inject.Provider

/** Provides the app's version name, sent in the services' headers. */
class ConfigUrlFactory(val module: AppConfigModule, val case: Int) : Provider<String> {
    override fun get(): String = module.versionName
}
