package app.analytics

import analytics4.AnalyticsEventEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

internal class SyncJob(
    events: List<AnalyticsEventEntity>,
    listener: EventLoader
) {

    val listener: EventLoader = listener

    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate)

    /**
     * Synchronized copy of the events passed in, so coroutines can read or clear it without
     * corrupting it.
     */
    val eventList: MutableList<AnalyticsEventEntity> = Collections.synchronizedList(mutableListOf())
    val sending = AtomicBoolean(false)

    init {
        eventList.addAll(events)

        val size = this.eventList.size
    }

    /** Uploads the batch in this job's scope; the listener hears of each accepted row and of the end. */
    suspend fun sendEvents() = SyncJobStart(this).start(scope)

}
