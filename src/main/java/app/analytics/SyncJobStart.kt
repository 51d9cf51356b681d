/*
 * Uploads each queued analytics row as a pixel GET request. start launches one coroutine per row
 * in the job's scope and waits for all of them. It then clears the list and asks the listener to
 * refresh. Rows with no pixel are skipped, and only rows the request accepted go to listener.load.
 * sendPixel turns OkHttp's async callback into a suspend result.
 */
package app.analytics

import analytics4.AnalyticsEventEntity
import app.http.Http
import app.http.HttpCallback
import android.provider.Settings
import android.webkit.URLUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.Request
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class SyncJobStart(
    private val job: SyncJob
) {

    suspend fun start(scope: CoroutineScope) {

        val list = job.eventList.map {
            scope.async { StartDefJob(job, it).run() }
        }

        if (list.isNotEmpty()) {
            list.awaitAll()
        }

        // The list is cleared whether or not each row was accepted, so failed rows leave this job.
        job.eventList.clear()
        job.listener.refresh()
    }

    class StartDefJob(private val job: SyncJob, private val event: AnalyticsEventEntity) {

        suspend fun run() {

            // A null or blank pixel means there is no URL, so the row is skipped without telling
            // the listener.
            if ((event.pixel ?: "").isBlank()) {
                return
            }

            // The network step runs on IO, and the listener call afterwards runs back in the
            // scope's Main dispatcher.
            val isSuccess = withContext(Dispatchers.IO) {

                pushToServer()
            }

            if (isSuccess) {
                job.listener.load(event)
            }

        }

        private suspend fun pushToServer(): Boolean {

            // With maxRetries 1 the loop runs once, as attempt 1 with a delay of (1-1)*1000 = 0
            // ms. Setting it to 3 would add waits of 1 s and 2 s.
            val maxRetries = 1
            var currentAttempt = 1
            var isSuccess = false

            while (currentAttempt < maxRetries + 1) {

                delay((currentAttempt - 1) * 1000L)

                // The id is added with &, so the pixel is expected to already carry a query
                // string.
                val urlString = event.pixel?.let {
                    "$it&eventID=${event.id}"
                } ?: ""

                isSuccess = sendPixel(urlString)

                if (isSuccess) {
                    break
                }

                currentAttempt++
            }


            return isSuccess
        }

    }

}

suspend fun sendPixel(urlString: String): Boolean =
    suspendCoroutine { cont ->

        URLUtil.isValidUrl(urlString)

        // Firebase Test Lab devices report success without sending anything
        if (Settings.System.getString(
                AnalyticsSDK.getContext().contentResolver,
                "firebase.test.lab"
            ) == "true"
        ) {
            cont.resume(true)
            return@suspendCoroutine
        }

        // An invalid URL, including the empty string used for a missing pixel, resumes false
        // without any request.
        if (URLUtil.isValidUrl(urlString)) {

            val request = Request.Builder()
                    .addHeader("User-Agent", Http.userAgent)
                    .url(urlString)
                    .build()

            Http.client.newCall(request).enqueue(HttpCallback(BooleanCallback(cont)))
        } else {
            cont.resume(false)
        }
    }
