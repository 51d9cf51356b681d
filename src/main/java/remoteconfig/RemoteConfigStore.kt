/*
 * Serves remote-config values from one lazily created RecurrenceGenerator holder and falls back to
 * AppExecutors when the holder has no usable value. fetchAndActivate refreshes Firebase Remote
 * Config and, once that completes, runs the fetch task, which replaces the holder's configValues.
 * Reads made before then see only the fallback.
 */
package remoteconfig

import ec.AppExecutors
import ec.ConfigValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.plus
import logging.LogSink

object RemoteConfigStore {
    val scope = CoroutineScope(Dispatchers.IO) + LogSink.newJob()
    private val sharedInstance: RecurrenceGenerator by lazy() { RecurrenceGenerator() }

    @JvmStatic
    fun getInstance(): RecurrenceGenerator = sharedInstance

    @JvmStatic
    fun getString(key: String): String {
        val config = getInstance()
        val value = config.configValues?.get(key)

        return try {
            // If there is no entry for the key, or asString throws IllegalArgumentException, the
            // value comes from AppExecutors instead.
            value?.asString() ?: AppExecutors.getInstance().getString(key)
        } catch (e: IllegalArgumentException) {
            AppExecutors.getInstance().getString(key)
        }
    }

    @JvmStatic
    fun getBoolean(key: String): Boolean {
        val config = getInstance()
        val value = config.configValues?.get(key)

        return try {
            value?.asBoolean() ?: AppExecutors.getInstance().getBoolean(key)
        } catch (e: IllegalArgumentException) {
            AppExecutors.getInstance().getBoolean(key)
        }
    }

    @JvmStatic
    fun getInt(key: String): Int {
        // The Long is narrowed with toInt, so values outside the Int range wrap. These reads go
        // straight to the holder without the AppExecutors fallback.
        return getInstance().getLong(key).toInt()
    }

    @JvmStatic
    fun getLong(key: String): Long {
        return getInstance().getLong(key)
    }

    @JvmStatic
    fun getValueObject(key: String): ConfigValue {
        val config = getInstance()
        // A stored entry is returned as the ConfigValue object itself rather than converted.
        return config.configValues?.get(key) ?: try {
            AppExecutors.getInstance().getValue(key)
        } catch (e: IllegalArgumentException) {
            AppExecutors.getInstance().getValue(key)
        }
    }

    /** Fetches and activates the remote values, then takes them into this store. */
    @JvmStatic
    fun fetchAndActivate() {
        // The copy runs on any completion, whether success or failure, with a no-op callback.
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().fetchAndActivate()
            .addOnCompleteListener { runRemoteConfigFetchTask {} }
    }
}
