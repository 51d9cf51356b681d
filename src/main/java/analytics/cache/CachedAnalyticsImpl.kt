/*
 * Turns each tracked event into one or two pixel URLs, stores them in a DAO and starts a batch
 * upload once enough are stored or enough time has passed. send builds a primary and a debug URL
 * from tracker params, remote-config flags and default params, and passes each non-blank URL to
 * pushPixel. pushPixel inserts under syncMutex, bumps the counter and asks shouldSync whether to
 * snapshot all stored events into a SyncJob and launch sendEvents. refresh reloads the count,
 * restarts the interval clock and drops the pending batch so a new one may start, while load
 * deletes one stored event under the same mutex.
 */
package analytics.cache

import app.measurement.bridge.LogAdapter
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsSDK
import app.analytics.EventLoader
import app.analytics.EventSender
import app.analytics.SyncJob
import analytics4.AnalyticsEventDao
import analytics4.AnalyticsEventEntity
import analytics3.AnalyticsParams
import analytics3.AnalyticsTracker
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import remoteconfig.RemoteConfigStore
import java.util.Collections
import java.util.concurrent.atomic.AtomicLong

/**
 * An internal analytics implementation that stores all the incoming analytic events
 * in database first and uploads them to the remote pixel endpoint in batches.
 */
class CachedAnalyticsImpl(
    private val tracker: AnalyticsTracker,
    private val database: LogAdapter,
    private val remoteConfig: AnalyticsSDK.RemoteConfigFetchCallback,
) : EventSender, EventLoader {

    /** Internal coroutine scope */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    /** The current sync job containing list of logged events */
    private var pendingBatch: SyncJob? = null

    /** The current count of events stored in the database */
    private val pixelIdCounter = AtomicLong(0)

    /** The time of the latest completed batch or the creation time */
    private var lastSyncTime = System.currentTimeMillis()

    /**
     * Serializes inserts, deletes and the batch decision so pendingBatch and the stored rows are
     * not changed by two coroutines at once.
     */
    private val syncMutex = Mutex()

    /**
     * Resolved on every access by casting the adapter's delegate, which throws if the delegate is
     * not an AnalyticsEventDao.
     */
    private val dao: AnalyticsEventDao
        get() = database.delegate as AnalyticsEventDao

    init {
        // Seeds the counter from rows already stored, asynchronously on IO.
        scope.launch(Dispatchers.IO) {
            pixelIdCounter.set(dao.getEventCount())
        }
    }

    override suspend fun load(event: AnalyticsEventEntity) {
        syncMutex.withLock {
            // Deleting under the mutex keeps it from interleaving with an insert and sync check in
            // pushPixel.
            withContext(Dispatchers.IO) {
                dao.deleteByIds(listOf(event.id))
            }
        }
    }

    override suspend fun send(event: AnalyticsEvent?) {
        val params = tracker.buildEventParams()
        if (event != null) {
            params += event.toMap()
        }

        // A source of 0 enables the primary URL regardless of the configured flag
        val primaryUrl =
            if (RemoteConfigStore.getValueObject("enable_primary_analytics_base_url")
                    .let { it.asBoolean() || it.source == 0 }
            ) {
                Uri.parse(RemoteConfigStore.getString("analytics_base_url")).buildUpon()
            } else {
                null
            }
        // Built independently of the primary URL, so one event can store two pixels.
        val debuggerUrl =
            if (RemoteConfigStore.getBoolean("use_debug_analytics_base_url")) {
                Uri.parse(RemoteConfigStore.getString("analytics_base_debug_url")).buildUpon()
            } else {
                null
            }

        // Null keys are skipped, and the string template turns a null value into the text "null".
        for ((key, value) in params) {
            key ?: continue
            primaryUrl?.appendQueryParameter(key, "$value")
            debuggerUrl?.appendQueryParameter(
                key,
                if (key == "loggerApi") {
                    // In the debug URL only, loggerApi carries the debug base URL instead of the
                    // event's value.
                    RemoteConfigStore.getString("analytics_base_debug_url")
                } else {
                    "$value"
                }
            )
        }

        // Default query parameters are appended as they are
        for ((key, value) in AnalyticsTracker.getDefaultParams()) {
            key ?: continue
            // Each default value is cast, so it must be a String or null.
            primaryUrl?.appendQueryParameter(key, value as String?)
            debuggerUrl?.appendQueryParameter(key, value as String?)
        }

        primaryUrl?.toString()?.let {
            if (!it.isBlank()) {
                pushPixel(it)
            }
        }
        debuggerUrl?.toString()?.let {
            if (!it.isBlank()) {
                pushPixel(it)
            }
        }
    }

    override suspend fun refresh() {
        withContext(Dispatchers.IO) {
            pixelIdCounter.set(dao.getEventCount())
        }

        lastSyncTime = System.currentTimeMillis()
        // Clearing the sending flag and the batch lets shouldSync start a new batch.
        pendingBatch?.run {
            sending.set(false)
        }
        pendingBatch = null
    }

    override fun flush() {
        tracker.extraParams = Collections.unmodifiableMap(AnalyticsParams(tracker))
    }

    private suspend fun pushPixel(pixelUrl: String) {
        syncMutex.withLock {
            withContext(Dispatchers.IO) {
                dao.insert(AnalyticsEventEntity(pixelUrl))
                pixelIdCounter.getAndIncrement()
            }
            // For example, with analytics_cache_size 20, the 21st stored pixel makes the count 21
            // > 20 and triggers a sync if online.
            if (shouldSync()) {
                val events = withContext(Dispatchers.IO) {
                    dao.getEvents()
                }
                // The snapshot includes the pixel just inserted.
                pendingBatch = SyncJob(events, this)
                pendingBatch?.run {
                    if (eventList.isNotEmpty()) {
                        sending.set(true)
                        // Launched on the scope so pushPixel returns and releases the mutex
                        // without waiting for the upload.
                        scope.launch {
                            sendEvents()
                        }
                    }
                }
            }
        }
    }

    private suspend fun shouldSync(): Boolean {
        // A batch still sending blocks any new one, whatever the thresholds.
        return if (pendingBatch?.sending?.get() != true) {
            val shouldSync =
                (
                    pixelIdCounter.get() > remoteConfig.getLong("analytics_cache_size") ||
                        (System.currentTimeMillis() - lastSyncTime) > remoteConfig.getLong("analytics_cache_sync_interval")
                    )
            if (shouldSync) {
                // Connectivity is checked only once a threshold has passed.
                AnalyticsSDK.isConnectedToInternet()
            } else {
                false
            }
        } else {
            false
        }
    }
}
