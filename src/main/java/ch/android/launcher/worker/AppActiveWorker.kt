package ch.android.launcher.worker

import android.content.Context
import androidx.work.WorkerParameters
import com.welrovan.android.base.BaseLauncherWorker

/**
 * The daily work that the remote-config completion (androidx.window.embedding.c_2) schedules while
 * the device is online. The first commit carries only its scheduling, so the run itself just
 * completes.
 */
class AppActiveWorker(context: Context, workParams: WorkerParameters) :
    BaseLauncherWorker(context, workParams) {

    override suspend fun safeDoWork(): Result = Result.success()
}
