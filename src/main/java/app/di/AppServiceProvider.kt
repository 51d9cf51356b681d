/*
 * Serves several services from one class, with case choosing which: an OkHttp cache, a hotwords
 * use case, a weather remote source or a Room search database. Each get builds a new instance from
 * dbProvider's value, cast to the type that case expects, so a wrong binding fails with
 * ClassCastException.
 */
package app.di

import android.app.Application
import android.content.Context
import androidx.room.Room
import com.welrovan.android.search.db.SearchDB
import domain.HotwordsRepository
import hotwords.domain.HotwordsUseCase
import okhttp3.Cache as HttpCache
import javax.inject.Provider
import util.Logger
import app.location.WeatherInfoRepositoryImpl as WeatherRemoteSource
import weather.api.WeatherApi as WeatherService

class AppServiceProvider(
    val module: Any,
    val dbProvider: Provider<*>,
    val case: Int
) : Provider<Any> {
    override fun get(): Any = when (case) {
        0 -> createCache()
        1 -> createCache()
        2 -> HotwordsUseCase(dbProvider.get() as HotwordsRepository)
        3 -> WeatherRemoteSource(dbProvider.get() as WeatherService)
        4 -> {
            // Without a migration, a schema change drops and recreates search_db instead of
            // throwing.
            val db = Room.databaseBuilder(dbProvider.get() as Context, SearchDB::class.java, "search_db")
                .fallbackToDestructiveMigration().build()
            Logger.logInstance(db)
            db
        }
        else -> createCache()
    }
    fun createCache(): HttpCache = when(case) {
        // Cases 0 and 1 need an Application; the limit is 10 × 1024 × 1024 = 10,485,760 bytes.
        1 -> HttpCache((dbProvider.get() as Application).cacheDir, 10L * 1024 * 1024)
        0 -> HttpCache((dbProvider.get() as Application).cacheDir, 10L * 1024 * 1024)
        else -> HttpCache((dbProvider.get() as Context).cacheDir, 10L * 1024 * 1024)
    }
}
