package weather.widget2

import app.datastore.AppDataStoreRepository

import com.android.common.utils.getMoshiBuilder

import ih.k0_2

/**
 * Drops one widget's entry from the map saved under weather_widget_id_workspace_position. Missing
 * JSON, unparseable JSON or an absent key leaves storage unchanged.
 */
class RemoveWorkspacePositionTask(
    private val widgetId: Int
) {
    suspend fun execute() {
        val widgetIdsJson =
            AppDataStoreRepository.repositoryLazy.saveString("weather_widget_id_workspace_position", null)

        if (widgetIdsJson == null) return

        val adapter =
            getMoshiBuilder().b<Map<out Int?, Int?>?>(
                k0_2.d(
                    Map::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType
                )
            )

        val currentWidgetIdMap = adapter.b(widgetIdsJson) ?: return

        if (!currentWidgetIdMap.containsKey(widgetId)) return

        // The decoded map is typed read-only, so it is copied before removal.
        val newMap = currentWidgetIdMap.toMutableMap()
        newMap.remove(widgetId)

        AppDataStoreRepository.repositoryLazy.putString(
            "weather_widget_id_workspace_position",
            getMoshiBuilder()
                .b<Map<Int?, Int?>>(
                    k0_2.d(
                        Map::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType
                    )
                )
                .e(newMap)
        )
    }
}
