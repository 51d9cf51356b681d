package app.di

import app.weather.model.CoroutineDispatcherProvider
import javax.inject.Provider

/** The weather screen's dispatchers, as HomeViewModelFactory takes them. */
class ResourcesProvider : Provider<CoroutineDispatcherProvider> {
    override fun get(): CoroutineDispatcherProvider = CoroutineDispatcherProvider()
}
