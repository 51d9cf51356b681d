/*
 * Provides, by id, an IP-based location use case (0), the hotword API service (1) or, for any
 * other id, the news feed DAO from the NewsDB supplied by provider. Both the service and the DAO
 * pass through checkNotNull, so a null result throws IllegalStateException.
 */
package app.di

import app.di2.DataModule
import app.json.ClientConfig
import app.json.ServiceCreator
import repositories.GeoLocationRepository
import app.location.usecase.GetIpBaseLocationUseCase as GeoLocationUseCase
import app.module.CacheModule
import hotwords.api.HotwordApi
import colorhsv.DisplayUtils
import com.welrovan.android.newsfeed.data.db.NewsDB

/** Provider whose [id] selects which dependency [get] creates. */
class NewsProvider(val dependency: Any, val provider: javax.inject.Provider<Any>, val id: Int) : javax.inject.Provider<Any> {

    override fun get(): Any {
        return when (id) {
            0 -> {
                val module = dependency as DisplayUtils
                GeoLocationUseCase(provider.get() as GeoLocationRepository)
            }
            1 -> {
                val module = dependency as CacheModule
                // When the hotwords.base_url system property is set, it replaces the default URL;
                // true is passed positionally as the fourth argument and convertorType keeps its
                // default, unlike the Moshi-based calls in the other providers.
                val hotwordApi = ServiceCreator(
                    System.getProperty("hotwords.base_url") ?: "https://service-b.example/",
                    HotwordApi::class.java,
                    provider.get() as ClientConfig,
                    true
                ).createService()
                checkNotNull(hotwordApi)
                hotwordApi
            }
            else -> {
                val module = dependency as DataModule
                val newsFeedDao = (provider.get() as NewsDB).getNewsFeedDao()
                checkNotNull(newsFeedDao)
                newsFeedDao
            }
        }
    }
}
