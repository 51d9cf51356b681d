/*
 * Queues a single network-bound run of the type-tag worker under a fixed unique name, retried with
 * exponential backoff.
 */
package app.retention

import android.app.Application
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import ch.android.launcher.worker.YahooTypeTagWorker
import java.util.concurrent.TimeUnit

object TypeTagWorkScheduler {

    @JvmStatic
    fun schedule(context: Application) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // Retry delays start at 5 seconds and double each time; WorkManager raises any delay below
        // its 10-second minimum to 10 seconds.
        val oneTimeWorkRequest = OneTimeWorkRequest.Builder(YahooTypeTagWorker::class.java)
            .addTag("##TypeTagWorker")
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 5, TimeUnit.SECONDS)
            .build()

        // REPLACE cancels any pending or running work with this name first, so repeated calls keep
        // only one request queued.
        WorkManager.getInstance(context)
            .enqueueUniqueWork("##TypeTagWorker", ExistingWorkPolicy.REPLACE, oneTimeWorkRequest)
    }
}
