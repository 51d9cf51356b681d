package com.android.quickstep

import android.app.ActivityManager

/** The handler of one swipe-up gesture over a running task. */
abstract class c_2 {

    /** Makes the handler for a gesture that starts over `taskInfo`. */
    interface c_3 {
        fun a(
            taskInfo: ActivityManager.RunningTaskInfo,
            visibilityChangeTime: Long,
            activityWasLaunched: Boolean,
            activityWasAlreadyStarted: Boolean
        ): c_2
    }
}
