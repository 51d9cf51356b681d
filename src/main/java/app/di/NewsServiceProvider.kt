/*
 * Provides, by id, a last-location use case over the repository from provider (0) or, for any
 * other id, a NewsRemoteDataSource over the NewsService from provider. Each get call builds a new
 * object from whatever provider returns at that moment.
 */
package app.di

import app.di2.DataModule
import repositories.LastLocationRepository as LastLocationSaver
import locations.AppLocationUseCase as LastLocationUseCase
import app.network.NewsRemoteDataSource
import app.network.NewsService
import colorhsv.DisplayUtils

/** Provider whose [id] selects which dependency [get] creates. */
class NewsServiceProvider(val dependency: Any, val provider: javax.inject.Provider<Any>, val id: Int) : javax.inject.Provider<Any> {

    override fun get(): Any {
        return when (id) {
            0 -> {
                val module = dependency as DisplayUtils
                LastLocationUseCase(provider.get() as LastLocationSaver)
            }
            else -> {
                val module = dependency as DataModule
                NewsRemoteDataSource(provider.get() as NewsService)
            }
        }
    }
}
