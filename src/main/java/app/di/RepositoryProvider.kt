/*
 * Follows the same id switch as the other providers, with renamed fields: id 0 wraps the
 * WeatherDataSource from factoryProvider in a WeatherInteractor, and any other id wraps the
 * IpGeoApi from factoryProvider, the interface that ApiProvider id 4 creates, in a new
 * IpGeoRepository.
 */
package app.di

import app.module.ProviderModule
import app.network.IpGeoApi
import app.network.IpGeoRepository
import repository.WeatherDataSource
import weather.domain.AirPollutionDataUseCase as WeatherInteractor
import colorhsv.DisplayUtils

/** Provider whose [providerId] selects which dependency [get] creates. */
class RepositoryProvider(
    val moduleInstance: Any,
    val factoryProvider: javax.inject.Provider<Any>,
    val providerId: Int
) : javax.inject.Provider<Any> {

    override fun get(): Any {
        return when (providerId) {
            0 -> {
                val module = moduleInstance as DisplayUtils
                WeatherInteractor(
                    factoryProvider.get() as WeatherDataSource
                )
            }
            else -> {
                val module = moduleInstance as ProviderModule
                IpGeoRepository(
                    factoryProvider.get() as IpGeoApi
                )
            }
        }
    }
}
