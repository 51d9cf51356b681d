/*
 * Runs a do-nothing job once a day under one unique name. The only entry point is schedule(), and
 * each run simply reports success.
 */
package ch.android.launcher.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit

/** The daily work of a launcher that was opened without being the default home app. */
class LauncherInActiveWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = Result.success()

    companion object {
        fun schedule(context: Context) {
            val request = PeriodicWorkRequest.Builder(LauncherInActiveWorker::class.java, 24L, TimeUnit.HOURS)
                .addTag("LauncherInActiveWorker").build()
            // KEEP leaves a job already queued under this name untouched. So calling schedule on
            // every start neither duplicates the work nor restarts its 24-hour period.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "LauncherInActiveWorker", ExistingPeriodicWorkPolicy.KEEP, request)
        }
    }
}
