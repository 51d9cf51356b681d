package com.welrovan.android.base

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope

abstract class BaseLauncherWorker(val appContext: Context, workParams: WorkerParameters) :
    CoroutineWorker(appContext, workParams) {

    /**
     * Any exception from safeDoWork ends the work as failure, which WorkManager does not retry.
     */
    override suspend fun doWork(): Result = coroutineScope {
        try {
            safeDoWork()
        } catch (e: Exception) {
            e.message
            Result.failure()
        }
    }

    abstract suspend fun safeDoWork(): Result
}
