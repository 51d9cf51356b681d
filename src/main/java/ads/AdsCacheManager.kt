package ads

/**
 * Preloaded ads by cache key ("<ad unit id>_<index>"), with the time each was loaded; an ad older
 * than an hour has expired.
 */
object AdsCacheManager {
    private const val EXPIRY_MS = 60 * 60 * 1000L
    private val cache = LinkedHashMap<String, Pair<Any, Long>>()

    @Synchronized
    fun clearCache(adUnitIds: List<String>? = null) {
        if (adUnitIds == null) cache.clear()
        else cache.keys.removeAll { key -> adUnitIds.any { key.startsWith(it) } }
    }

    /** Adds to [out] the cache keys of the ad unit (all of them, or only the first with [all] false). */
    @Synchronized
    fun collectCacheKeys(adUnitId: String, all: Boolean, out: MutableList<String>) {
        val keys = cache.keys.filter { it.startsWith(adUnitId) }
        out.addAll(if (all) keys else keys.take(1))
    }

    @Synchronized
    fun removeCache(key: String) {
        cache.remove(key)
    }

    @Synchronized
    fun destroyAllAdsIfExpired() {
        val now = System.currentTimeMillis()
        cache.entries.removeAll { now - it.value.second > EXPIRY_MS }
    }
}
