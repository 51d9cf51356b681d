package weather.widget2

import app.datastore.AppDataStoreRepository

import app.util2.MoshiHolder

import com.squareup.moshi.Types

/**
 * Drops one widget's entry from the map saved under weather_widget_id_workspace_position. Missing
 * JSON, unparseable JSON or an absent key leaves storage unchanged.
 */
class RemoveWorkspacePositionTask(
    private val widgetId: Int
) {
    suspend fun execute() {
        val widgetIdsJson: String? =
            AppDataStoreRepository.repositoryLazy.saveString("weather_widget_id_workspace_position", null)

        if (widgetIdsJson == null) return

        val adapter =
            MoshiHolder.moshiBuilder.adapter<Map<out Int?, Int?>?>(
                Types.newParameterizedType(
                    Map::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType
                )
            )

        val currentWidgetIdMap = adapter.fromJson(widgetIdsJson) ?: return

        if (!currentWidgetIdMap.containsKey(widgetId)) return

        // The decoded map is typed read-only, so it is copied before removal.
        val newMap = currentWidgetIdMap.toMutableMap()
        newMap.remove(widgetId)

        AppDataStoreRepository.repositoryLazy.putString(
            "weather_widget_id_workspace_position",
            MoshiHolder.moshiBuilder
                .adapter<Map<Int?, Int?>>(
                    Types.newParameterizedType(
                        Map::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType
                    )
                )
                .toJson(newMap)
        )
    }
}
