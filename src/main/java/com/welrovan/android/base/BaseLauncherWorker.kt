package com.welrovan.android.base

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope

abstract class BaseLauncherWorker(val appContext: Context, workParams: WorkerParameters) :
    CoroutineWorker(appContext, workParams) {

    /**
     * Any exception from safeDoWork other than cancellation ends the work as failure, which WorkManager does not retry.
     */
    override suspend fun doWork(): Result = coroutineScope {
        try {
            safeDoWork()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("BaseLauncherWorker", "safeDoWork failed", e)
            Result.failure()
        }
    }

    abstract suspend fun safeDoWork(): Result
}
