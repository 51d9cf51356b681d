/*
 * Every call reads the enable_top_history_based_search_suggestion flag afresh from
 * RemoteConfigStore.
 */
package ch.android.launcher.search

import remoteconfig.RemoteConfigStore

internal object ShowHistoryBasedSearchProvider : () -> Boolean {
    override fun invoke(): Boolean =
        RemoteConfigStore.getBoolean("enable_top_history_based_search_suggestion")
}
