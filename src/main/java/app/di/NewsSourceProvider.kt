/*
 * Case 0 wraps dbProvider's WeatherDataSource in a CurrentWeatherQuery; any other case takes the
 * story child-state DAO from a NewsDB, passes it to Logger.logInstance and returns it.
 */
package app.di

import com.welrovan.android.newsfeed.data.db.NewsDB
import javax.inject.Provider
import newsdata.StoryChildStateDao
import util.Logger
import repository.WeatherDataSource
import app.weather2.CurrentWeatherQuery

class NewsSourceProvider(
    val module: Any,
    val dbProvider: Provider<*>,
    val case: Int
) : Provider<Any> {
    override fun get(): Any = when (case) {
        0 -> CurrentWeatherQuery(dbProvider.get() as WeatherDataSource)
        else -> {
            val dao: StoryChildStateDao = (dbProvider.get() as NewsDB).storyChildStateDao()
            Logger.logInstance(dao)
            dao
        }
    }
}
