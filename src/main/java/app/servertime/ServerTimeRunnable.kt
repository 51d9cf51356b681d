/*
 * Fetches the server time over HTTP, hands the parsed result to the tracker's listener, and logs
 * analytics events for the attempt, success and failure. Retry state lives in the shared
 * `AnalyticsTracker.retryCount`, which this runnable both reads and resets. A failure reschedules
 * `AnalyticsTracker.fetchTimeRunnable` on the tracker's executor with a growing delay. Mode 0 does
 * nothing.
 */
package app.servertime

import analytics.AnalyticsTracker
import analytics.ServerTime
import app.core.DisplayUtils
import com.google.gson.Gson
import com.welrovan.android.model.CustomAnalyticsEvent
import java.io.BufferedReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

class ServerTimeRunnable(val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // Nothing to do
            }

            else -> {/*fetchtime*/
                try {
                    analytics.AnalyticsTracker.track(
                        CustomAnalyticsEvent.Event.newEvent("server_time_api_fetch")
                            .addProperty("strvalue", AnalyticsTracker.retryCount)
                    )

                    // Any exception here, including one thrown by the listener's `onEvent`, is
                    // counted as a failed fetch.
                    BufferedReader((URL(("${AnalyticsTracker.baseUrl}/api/getServerTime"))
                        .openConnection() as HttpURLConnection).inputStream.reader()).use { input ->
                        val response =
                            Gson().fromJson(input.readText(), ServerTime::class.java)
                                .also { AnalyticsTracker.listener?.onEvent(it) }
                        // The server's milliseconds are formatted as a UTC date string for the
                        // success event.
                        val lastSyncDateTime = DisplayUtils.formatUtcTime(
                            "EEE MMM d yyyy",
                            response.timeMillis
                        )
                        analytics.AnalyticsTracker.track(
                            CustomAnalyticsEvent.Event.newEvent("server_time_api_success")
                                .addProperty("strvalue", AnalyticsTracker.retryCount)
                                .addProperty("strvalue2", response.timeMillis)
                                .addProperty("strvalue3", lastSyncDateTime)
                        )
                        // The count is reset only after the success event, so that event records
                        // how many retries came before it.
                        AnalyticsTracker.retryCount = 0
                    }
                } catch (e: Exception) {
                    AnalyticsTracker.retryCount = AnalyticsTracker.retryCount + 1
                    analytics.AnalyticsTracker.track(
                        CustomAnalyticsEvent.Event.newEvent("server_time_api_fail")
                            .addProperty("strvalue", e.message)
                    )

                    // The first failure retries after 5 s and the second after 10 s. The third
                    // failure leaves the count at 3, so the listener is flushed and the count
                    // returns to 0.
                    if (AnalyticsTracker.retryCount < 3) {
                        AnalyticsTracker.executor.schedule(
                            AnalyticsTracker.fetchTimeRunnable,
                            (5 * AnalyticsTracker.retryCount).toLong(),
                            TimeUnit.SECONDS
                        )
                    } else {
                        AnalyticsTracker.listener?.onFlush()
                        AnalyticsTracker.retryCount = 0
                    }

                    e.printStackTrace()
                }
            }
        }
    }
}
