package analytics

import app.analytics.AnalyticsPusher
import app.servertime.ServerTimeRunnable
import com.welrovan.android.model.CustomAnalyticsEvent
import com.welrovan.android.model.CustomAnalyticsEventMapper
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/** Fetches the server's clock (retrying on failure) and tracks the fetch as analytics events. */
object AnalyticsTracker {
    /** The server whose /api/getServerTime is asked. */
    var baseUrl = ""

    /** Told of the fetched time, or that every retry failed. */
    var listener: ServerTimeListener? = null

    /** Failed attempts since the last success. */
    var retryCount = 0

    val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    val fetchTimeRunnable = ServerTimeRunnable(1)

    fun track(event: CustomAnalyticsEvent) {
        AnalyticsPusher.push(CustomAnalyticsEventMapper.toAnalyticsEvent(event))
    }

    interface ServerTimeListener {
        fun onEvent(serverTime: ServerTime)

        fun onFlush()
    }
}
