package app.weather.home

import com.android.common.utils.getMoshiBuilder
import datastore.readString
import json.JsonTypes

class WorkspacePositionFetcher(
    private val position: Int,
    private val viewModel: HomeViewModel
) {
    suspend operator fun invoke() {
        // The stored JSON maps widget position to an integer offset. With nothing stored, the view
        // model is left unchanged.
        val key = readString("weather_widget_id_workspace_position", null)
        key?.let { jsonString ->
            val modelsMap = getMoshiBuilder().adapter<Map<Int, Int>>(
                JsonTypes.parameterizedType(Map::class.java, Int::class.javaObjectType, Int::class.javaObjectType)
            ).fromJson(jsonString)
            // If parsing yields null or the position is absent, the previous cachedTimezoneOffset
            // is kept.
            if (modelsMap != null && modelsMap.containsKey(position)) {
                viewModel.cachedTimezoneOffset = modelsMap[position]
            }
        }
    }
}
