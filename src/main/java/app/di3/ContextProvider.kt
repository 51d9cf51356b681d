package app.di3

import app.module.AppModule
import javax.inject.Provider

/** Provides the context of the calendar graph's [AppModule] (AppComponent asks with id 1). */
class ContextProvider(val module: Any, val id: Int) : Provider<Any> {
    override fun get(): Any = checkNotNull((module as AppModule).context)
}
