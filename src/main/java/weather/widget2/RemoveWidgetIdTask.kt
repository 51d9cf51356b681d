package weather.widget2

import app.datastore.AppDataStoreRepository
import app.util2.MoshiHolder

import ih.k0_2

class RemoveWidgetIdTask(
    private val widgetId: Int
) {
    suspend fun execute() {
        val widgetIdsJson =
            AppDataStoreRepository.repositoryLazy.saveString("weather_widget_ids", null)

        // Missing or unparseable JSON, or an absent id, leaves storage untouched.
        if (widgetIdsJson == null) return

        val adapter =
            MoshiHolder.getMoshi()
                .b<List<Int?>?>(k0_2.d(MutableList::class.java, Int::class.javaObjectType))
        val currentWidgetIds = adapter.b(widgetIdsJson) ?: return

        if (widgetId !in currentWidgetIds) return

        val newWidgetIds = currentWidgetIds.toMutableList()
        // This removes only the first matching entry, so duplicates remain.
        newWidgetIds.remove(widgetId)

        AppDataStoreRepository.repositoryLazy.putString(
            "weather_widget_ids",
            MoshiHolder.getMoshi()
                .b<List<Int?>>(k0_2.d(List::class.java, Int::class.javaObjectType))
                .e(newWidgetIds)
        )
    }
}
