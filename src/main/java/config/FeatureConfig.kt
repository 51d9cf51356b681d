package config

import remoteconfig.RemoteConfigStore

/** Feature flags: each one is a boolean remote-config key. */
object FeatureConfig {
    fun isEnabled(key: String): Boolean = RemoteConfigStore.getBoolean(key)
}
