package com.android.launcher3

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Callable
import java.util.concurrent.Future
import java.util.concurrent.FutureTask

/** Launcher3's executor for the main thread, with the one member its callers use. */
class MainThreadExecutor {
    fun <T> submit(task: Callable<T>): Future<T> =
        FutureTask(task).also { Handler(Looper.getMainLooper()).post(it) }
}
