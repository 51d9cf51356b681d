package ch.android.launcher.worker

import android.content.Context
import androidx.work.WorkerParameters
import app.retention.PluRetentionEventJob
import com.welrovan.android.base.BaseLauncherWorker

/**
 * Runs once a day while this app is the default launcher and fires the PLU retention events that
 * are due (day 0, day 1 and day 7 after install).
 */
class LauncherActiveWorker(context: Context, workParams: WorkerParameters) :
    BaseLauncherWorker(context, workParams) {

    override suspend fun safeDoWork(): Result {
        for (targetDay in intArrayOf(1, 2, 7)) PluRetentionEventJob(this, targetDay).fire()
        return Result.success()
    }
}
