/*
 * Every call reads the chrome_custom_open_popular_word_placement_id string afresh from
 * RemoteConfigStore.
 */
package ch.android.launcher.search

import remoteconfig.RemoteConfigStore

internal object ChromeOpenPlacementIdProvider : () -> String {
    override fun invoke(): String =
        RemoteConfigStore.getString("chrome_custom_open_popular_word_placement_id")
}
