/*
 * Chooses by case what to build from dbProvider's value: case 0 wraps a WeatherDataSource in an
 * hourly weather query, case 1 takes the story config DAO from a NewsDB, and any other case wraps
 * an events repository in an events-by-time query.
 */
package app.di

import app.weather2.HourlyWeatherQuery
import com.welrovan.android.newsfeed.data.db.NewsDB
import calendar.HolidayRepository as EventsRepository
import app.calendar.usecase.EventsByTimeUseCase as EventsQuery
import javax.inject.Provider
import newsdata.StoryConfigDao
import util.Logger
import repository.WeatherDataSource

class NewsRepositoryProvider(
    val module: Any,
    val dbProvider: Provider<*>,
    val case: Int
) : Provider<Any> {
    override fun get(): Any = when (case) {
        0 -> HourlyWeatherQuery(dbProvider.get() as WeatherDataSource)
        1 -> {
            val dao: StoryConfigDao = (dbProvider.get() as NewsDB).storyConfigDao()
            Logger.logInstance(dao)
            dao
        }
        else -> EventsQuery(dbProvider.get() as EventsRepository)
    }
}
