package versioning

import feeds.AppConfigModule
import javax.inject.Provider

/** Provides the app's version name. */
class ConfigVersionFactory(val module: AppConfigModule, val case: Int) : Provider<Any> {
    override fun get(): Any = module.versionName
}
