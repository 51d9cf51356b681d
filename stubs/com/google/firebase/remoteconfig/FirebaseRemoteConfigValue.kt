// Stand-in for Firebase Remote Config's value type (not served): one value with its source.
package com.google.firebase.remoteconfig

interface FirebaseRemoteConfigValue {
    fun asString(): String
    fun asLong(): Long
    fun asDouble(): Double
    fun asBoolean(): Boolean
    val source: Int
}
