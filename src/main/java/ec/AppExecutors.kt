package ec

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

/** The remote-config client, named here by the package that the store reads it through. */
typealias AppExecutors = FirebaseRemoteConfig

typealias ConfigValue = FirebaseRemoteConfigValue
