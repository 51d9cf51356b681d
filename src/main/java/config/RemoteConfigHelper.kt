package config

/** The same remote-config store that most callers reach as `remoteconfig.RemoteConfigStore`. */
typealias RemoteConfigHelper = remoteconfig.RemoteConfigStore
