/*
 * Removes a widget id from the JSON id list in the data store, writing only when the id is
 * present. Unlike AddWidgetIdTask, it takes no lock and leaves the provider's in-memory widgetIds
 * as they are.
 */
package weather.widget2

import app.datastore.AppDataStoreRepository
import app.util2.MoshiHolder

import com.squareup.moshi.Types

class RemoveWidgetIdTask(
    private val widgetId: Int
) {
    suspend fun execute() {
        val widgetIdsJson =
            AppDataStoreRepository.repositoryLazy.saveString<String?>("weather_widget_ids", null)

        if (widgetIdsJson == null) return

        val adapter =
            MoshiHolder.moshiBuilder
                .adapter<List<Int?>?>(Types.newParameterizedType(MutableList::class.java, Int::class.javaObjectType))
        // Nothing stored, or a JSON null, leaves the store untouched.
        val currentWidgetIds = adapter.fromJson(widgetIdsJson) ?: return

        if (widgetId !in currentWidgetIds) return

        // Example: stored [2,5,2] with widgetId 2 is written back as [5].
        val newWidgetIds = currentWidgetIds.toMutableList()
        // This removes every matching entry, including duplicates.
        newWidgetIds.removeAll { it == widgetId }

        AppDataStoreRepository.repositoryLazy.putString(
            "weather_widget_ids",
            MoshiHolder.moshiBuilder
                .adapter<List<Int?>>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType))
                .toJson(newWidgetIds)
        )
    }
}
