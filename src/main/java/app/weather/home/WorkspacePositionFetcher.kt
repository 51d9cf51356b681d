/*
 * Reads a stored JSON map from widget workspace position to an integer and, when this position has
 * an entry, stores that integer as the view model's cached timezone offset.
 */
package app.weather.home

import app.util2.MoshiHolder
import datastore.readString
import com.squareup.moshi.Types

class WorkspacePositionFetcher(
    private val position: Int,
    private val viewModel: HomeViewModel
) {
    suspend operator fun invoke() {
        val key = readString("weather_widget_id_workspace_position", null)
        key?.let { jsonString ->
            val modelsMap = MoshiHolder.moshiBuilder.adapter<Map<Int, Int>>(
                Types.newParameterizedType(Map::class.java, Int::class.javaObjectType, Int::class.javaObjectType)
            ).fromJson(jsonString)
            // A missing stored string, a null parse result or an absent position leaves
            // cachedTimezoneOffset unchanged.
            if (modelsMap != null && modelsMap.containsKey(position)) {
                viewModel.cachedTimezoneOffset = modelsMap[position]
            }
        }
    }
}
