package com.android.quickstep;

import android.app.ActivityManager;

/** The handler of one swipe-up gesture over a running task. */
public abstract class c_2 {

    /** Makes the handler for a gesture that starts over {@code taskInfo}. */
    public interface c_3 {
        c_2 a(ActivityManager.RunningTaskInfo taskInfo, long visibilityChangeTime,
                boolean activityWasLaunched, boolean activityWasAlreadyStarted);
    }
}
