// Stand-in for Firebase Remote Config (not served). Serves the in-app defaults (an XML resource of
// <entry><key/><value/></entry> pairs, as the real SDK reads them) and the activated values; with no
// backend to reach, a fetch completes with nothing new, and activate publishes whatever was fetched
// (what serve, a test's backend, hands over).
package com.google.firebase.remoteconfig

import android.content.res.XmlResourceParser
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, String>()
    private val fetched = HashMap<String, String>()
    private val active = HashMap<String, String>()

    @Volatile
    var settings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val parsed = readDefaults(FirebaseApp.getInstance().applicationContext.resources.getXml(resourceId))
        synchronized(this) {
            defaults.clear()
            defaults.putAll(parsed)
        }
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(values: Map<String, Any?>): Task<Void?> {
        synchronized(this) {
            defaults.clear()
            for ((k, v) in values) if (v != null) defaults[k] = v.toString()
        }
        return Tasks.forResult(null)
    }

    /** What the backend serves, as a fetch would bring it: it replaces the fetched set, which activate publishes. */
    fun serve(values: Map<String, String>) = synchronized(this) {
        fetched.clear()
        fetched.putAll(values)
    }

    /** No backend is reachable, so the fetched set keeps what it had. */
    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void?> = Tasks.forResult(null)

    fun fetch(): Task<Void?> = fetch(settings.minimumFetchIntervalInSeconds)

    /** Publishes the fetched values; true when they changed what getters see. */
    fun activate(): Task<Boolean> {
        val changed = synchronized(this) {
            // The Firebase SDK decides by fetch time, so a newer fetch that equals the active
            // values still activates and gives true; this stub compares contents and gives false.
            if (fetched == active) false else {
                active.clear()
                active.putAll(fetched)
                true
            }
        }
        return Tasks.forResult(changed)
    }

    fun fetchAndActivate(): Task<Boolean> = activate()

    fun getValue(key: String): FirebaseRemoteConfigValue = synchronized(this) {
        active[key]?.let { Value(it, VALUE_SOURCE_REMOTE) }
            ?: defaults[key]?.let { Value(it, VALUE_SOURCE_DEFAULT) }
            ?: Value("", VALUE_SOURCE_STATIC)
    }

    fun getString(key: String): String = getValue(key).asString()

    /**
     * When an active or default value does not parse, the Firebase SDK's getBoolean, getLong and
     * getDouble fall back to the default and then to false or zero; these stub getters throw
     * instead.
     */
    fun getBoolean(key: String): Boolean = getValue(key).let { if (it.source == VALUE_SOURCE_STATIC) false else it.asBoolean() }

    fun getLong(key: String): Long = getValue(key).let { if (it.source == VALUE_SOURCE_STATIC) 0L else it.asLong() }

    fun getDouble(key: String): Double = getValue(key).let { if (it.source == VALUE_SOURCE_STATIC) 0.0 else it.asDouble() }

    fun getAll(): Map<String, FirebaseRemoteConfigValue> = synchronized(this) {
        (defaults.keys + active.keys).associateWith { getValue(it) }
    }

    private class Value(private val value: String, override val source: Int) : FirebaseRemoteConfigValue {
        override fun asString(): String = value
        override fun asLong(): Long = value.trim().toLongOrNull()
            ?: throw IllegalArgumentException("[Value: $value] cannot be converted to a long.")
        override fun asDouble(): Double = value.trim().toDoubleOrNull()
            ?: throw IllegalArgumentException("[Value: $value] cannot be converted to a double.")
        override fun asBoolean(): Boolean = when (value.trim().lowercase()) {
            "1", "true", "t", "yes", "y", "on" -> true
            "0", "false", "f", "no", "n", "off", "" -> false
            else -> throw IllegalArgumentException("[Value: $value] cannot be interpreted as a boolean.")
        }
    }

    companion object {
        const val VALUE_SOURCE_STATIC = 0
        const val VALUE_SOURCE_DEFAULT = 1
        const val VALUE_SOURCE_REMOTE = 2

        private val sharedInstance by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = sharedInstance

        private fun readDefaults(parser: XmlResourceParser): Map<String, String> {
            val result = HashMap<String, String>()
            var tag: String? = null
            var key: String? = null
            var value: String? = null
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                when (event) {
                    XmlPullParser.START_TAG -> tag = parser.name
                    XmlPullParser.TEXT -> when (tag) {
                        "key" -> key = parser.text.trim()
                        "value" -> value = parser.text
                    }
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "entry") {
                            if (key != null) result[key] = value ?: ""
                            key = null
                            value = null
                        }
                        tag = null
                    }
                }
                event = parser.next()
            }
            parser.close()
            return result
        }
    }
}
