/*
 * Provides, by id, a geocoder location use case (0) or, for any other id, a Room news database
 * built on the Context from provider.
 */
package app.di

import android.content.Context
import androidx.room.Room
import app.di2.DataModule
import location.LocationSource
import locations.GeoCoderLocationUseCase as LocationSourceUseCase
import colorhsv.DisplayUtils
import com.welrovan.android.newsfeed.data.db.NewsDB

/** Provider whose [id] selects which dependency [get] creates. */
class NewsDbProvider(val dependency: Any, val provider: javax.inject.Provider<Any>, val id: Int) : javax.inject.Provider<Any> {

    override fun get(): Any {
        return when (id) {
            0 -> {
                val module = dependency as DisplayUtils
                LocationSourceUseCase(provider.get() as LocationSource)
            }
            else -> {
                val module = dependency as DataModule
                val localizedContext = provider.get() as Context
                // Each call runs a new builder on the file news_db; fallbackToDestructiveMigration
                // lets Room drop and recreate the tables when no migration matches, which discards
                // stored news.
                val db = Room.databaseBuilder(localizedContext, NewsDB::class.java, "news_db")
                    .fallbackToDestructiveMigration().build()
                checkNotNull(db)
                db
            }
        }
    }
}
