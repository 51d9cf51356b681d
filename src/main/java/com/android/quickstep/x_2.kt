package com.android.quickstep

import android.app.ActivityManager
import android.content.Context
import com.android.launcher3.BaseDraggingActivity

/** The swipe-up handler that moves the running task's window; it learns the activity when it starts. */
class x_2<T : BaseDraggingActivity>(
    val taskInfo: ActivityManager.RunningTaskInfo,
    val context: Context,
    val touchTimeMs: Long,
    val overviewComponentObserver: Any?,
    val continuingLastGesture: Boolean,
    val inputConsumer: Any?,
    val recentsModel: Any?,
) : c_2() {
    var activity: T? = null
        private set

    fun D(activity: T) {
        this.activity = activity
    }
}
