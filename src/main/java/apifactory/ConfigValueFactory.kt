/*
 * Each get call returns the context held by the supplied module.
 */
package apifactory

import feeds.AppConfigModule
import javax.inject.Provider

/** Provides the application context. */
class ConfigValueFactory(val module: AppConfigModule, val case: Int) : Provider<Any> {
    override fun get(): Any = module.context
}
