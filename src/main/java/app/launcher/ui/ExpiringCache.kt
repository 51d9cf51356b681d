/*
 * Cache guarded by a single lock, keyed by non-empty strings, whose entries record when they were
 * stored and an expiry taken from the subclass at put time. A read returns the value unless
 * eviction is requested and the entry is older than its expiry, in which case the entry is removed
 * and null is returned; an expiry of -1 keeps an entry forever.
 */
package app.launcher.ui

import java.util.Date

abstract class ExpiringCache<T : Any> {
    companion object {
        const val defaultExpiry = 0
    }

    private val lock = Any()
    protected val entries: MutableMap<String, Entry> = LinkedHashMap()
    /**
     * Read on each put, so a changed expiry applies only to entries stored afterwards.
     */
    abstract fun getExpiryMillis(): Int

    fun remove(key: String) {
        synchronized(lock) {
            entries.remove(key)
        }
    }

    fun put(parType: Any?, key: String) {
        synchronized(lock) {
            // Null values and empty keys are ignored; an existing key is overwritten and its age
            // starts again.
            if (parType != null && key.isNotEmpty()) {
                // The cast is unchecked at runtime because of erasure, so a wrong type shows up
                // only where the value is read as T.
                val sw = Entry(parType as T, this.getExpiryMillis())
                entries[key] = sw
            }
        }
    }

    @JvmOverloads
    operator fun get(key: String, isEvict: Boolean = false): T? {
        synchronized(lock) {
            if (key.isNotEmpty()) {
                val cacheEntry = entries[key]
                if (cacheEntry != null) {
                    // An expiry of -1 means the entry never expires
                    return if (cacheEntry.expiryMillis == -1 || Date().time - cacheEntry.storedAt.time <= cacheEntry.expiryMillis || !isEvict) {
                        cacheEntry.value
                    } else {
                        // remove takes the same lock again, which works because synchronized is
                        // reentrant.
                        remove(key)
                        null
                    }
                }
            }
        }

        return null
    }

    protected inner class Entry(val value: T, val expiryMillis: Int)  : Any(){
        val storedAt: Date = Date()
    }
}
