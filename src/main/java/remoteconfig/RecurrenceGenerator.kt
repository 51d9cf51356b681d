package remoteconfig

import ec.AppExecutors
import ec.ConfigValue

/**
 * Snapshot of the activated remote-config values, replaced wholesale by runRemoteConfigFetchTask.
 * Keys missing from the snapshot are read from the client, which serves the defaults.
 */
class RecurrenceGenerator {
    @Volatile
    var configValues: Map<String, ConfigValue>? = null

    fun getValue(key: String): ConfigValue = configValues?.get(key) ?: AppExecutors.getInstance().getValue(key)

    fun getLong(key: String): Long = try {
        getValue(key).asLong()
    } catch (e: IllegalArgumentException) {
        0L
    }

    fun getDouble(key: String): Double = try {
        getValue(key).asDouble()
    } catch (e: IllegalArgumentException) {
        0.0
    }

    fun getInt(key: String): Int = getLong(key).toInt()
}
