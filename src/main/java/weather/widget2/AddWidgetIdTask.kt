/*
 * Registers a widget id. Under the provider's lock, it merges the JSON id list from the data store
 * into the provider's in-memory widgetIds, then appends widgetId and writes the whole list back,
 * unless the id was already there. Holding the lock across the read, merge and write keeps two
 * runs from interleaving on widgetIds.
 */
package weather.widget2

import app.datastore.AppDataStoreRepository
import app.util2.MoshiHolder

import com.squareup.moshi.Types

import java.util.ConcurrentModificationException

import logging.Logger

class AddWidgetIdTask(
    private val provider: WeatherWidgetBaseProvider,
    private val widgetId: Int
) {
    suspend fun execute() {
        try {
            provider.lock.lock(this)

            // A null string skips the merge. Example: stored [4,7] with widgetIds [7] merges to
            // [7,4], and for widgetId 9 the list [7,4,9] is then written.
            AppDataStoreRepository.repositoryLazy.saveString<String?>("weather_widget_ids", null)?.let {
                val adapter =
                    MoshiHolder.moshiBuilder
                        .adapter<List<Int>?>(Types.newParameterizedType(MutableList::class.java, Int::class.javaObjectType))
                val data = adapter.fromJson(it)
                if (data != null) provider.widgetIds.addAll(data.filterNot { id -> id in provider.widgetIds })
            }

            // Returns without writing, but the finally block still releases the lock.
            if (widgetId in provider.widgetIds) return

            provider.widgetIds.add(widgetId)

            AppDataStoreRepository.repositoryLazy.putString(
                "weather_widget_ids",
                MoshiHolder.moshiBuilder
                    .adapter<List<Int>>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType))
                    .toJson(provider.widgetIds)
            )

        } catch (e: ConcurrentModificationException) {
            Logger.logError(
                "c4.d",
                "getting concurrent modification exception even after acquiring lock",
                e
            )
        } finally {
            // Only this run unlocks, and only when it got the lock.
            if (provider.lock.holdsLock(this)) {
                provider.lock.unlock(this)
            }
        }
    }
}
