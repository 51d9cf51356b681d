package app.analytics

import remoteconfig.RemoteConfigStore

/** Gives the analytics SDK its settings (cache size, sync interval, ...) from remote config. */
class RemoteConfigFetchCallback : AnalyticsSDK.RemoteConfigFetchCallback {
    override fun getString(key: String?): String? = key?.let { RemoteConfigStore.getString(it) }

    override fun getLong(key: String?): Long = key?.let { RemoteConfigStore.getLong(it) } ?: 0L
}
